/*
 * Drives a Facebook sign-in that ends in the app's own customer login. login first checks a
 * maintenance flag. It then either runs the Facebook login flow or, when a session with the needed
 * permissions already exists, goes straight to a Graph "me" request. MeRequestCallback validates
 * that profile and asks whether a customer with that email exists; it then either requests opt-in
 * or calls authenticateFacebook, which stores the result and starts a background register-and-load
 * task. That task's finish arrives over EventBus in onEventMainThread, which reports success to
 * the stored FacebookLoginCallback. The host must call onResume, onPause and onDestroy from its
 * lifecycle so the bus registration, running tasks and Rx subscriptions are cleaned up.
 */
package de.teldetec.kleinanzeigen.libs.facebook;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;

import de.greenrobot.event.EventBus;
import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.gallalin.data.entity.facebooklogin.FacebookLoginResponse;
import de.teldetec.kleinanzeigen.gallalin.data.entity.facebooklogin.LoginResultEntity;
import de.teldetec.kleinanzeigen.gallalin.domain.AuthenticateFacebookUseCase;
import de.teldetec.kleinanzeigen.gallalin.domain.CustomerExistsUseCase;
import de.teldetec.kleinanzeigen.gallalin.model.CustomerExistsModel;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.persistence.SyncManager;
import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.entity.FacebookUserData;
import de.teldetec.kleinanzeigen.data.webservice.model.authentication.AuthenticateResultModel;
import de.teldetec.kleinanzeigen.data.webservice.request.authentication.RegisterUserAndLoadDataAsyncTask;
import de.teldetec.kleinanzeigen.event.UserStateNotStickyEvent;
import de.teldetec.kleinanzeigen.maintenance.domain.usecase.GetMaintenanceUseCase;
import de.teldetec.kleinanzeigen.maintenance.presentation.model.MaintenanceModel;
import de.teldetec.kleinanzeigen.util.AsyncTaskHelper;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class FacebookLoginController extends AbstractFacebookController {

    public static final String TAG = FacebookLoginController.class.getSimpleName();

    /**
     * Comma-separated field list sent as the "fields" parameter of the me request.
     * MeRequestCallback reads all four keys, so removing one here makes its parsing fail.
     */
    private static final String ME_REQUEST_FIELDS = "id, email, first_name, last_name";
    /**
     * This tag marks finished events as started by a controller of this class; all instances share
     * it. Events carrying any other tag are ignored in onEventMainThread.
     */
    private static final String REGISTER_USER_AND_LOAD_DATA_REQUEST_TAG = TAG + "registerUserAndLoadDataRequestTag";

    @Inject
    TeldetecJsonApi jsonApi;

    @Inject
    SyncManager syncManager;

    @Inject
    PreferenceHelper mPrefHelper;

    @Inject
    AuthenticateFacebookUseCase authenticateFacebookUseCase;

    @Inject
    CustomerExistsUseCase customerExistsUseCase;

    @Inject
    GetMaintenanceUseCase getMaintenanceUseCase;

    @Inject
    Analytics analytics;

    /**
     * Default bus, used both to receive the register-and-load finished event and to post the login
     * state change.
     */
    private EventBus mEventBus;
    /**
     * Set by login and used to report each outcome; onDestroy clears it.
     */
    private FacebookLoginCallback mLoginCallback;
    /**
     * Profile from the me request. authenticateFacebook depends on it and reports a server error
     * while it is still null.
     */
    private FacebookUserData mFacebookUserData;
    /**
     * Kept so onPause can cancel it and report the matching outcome.
     */
    private GraphRequestAsyncTask mMeRequestTask;
    private RegisterUserAndLoadDataAsyncTask mRegisterAndLoadTask;
    /**
     * Built in authenticateFacebook's onNext; supplies the id and email reported on success.
     */
    private AuthenticateResultModel mAuthResult;

    /**
     * Held so onDestroy can end pending calls whose observers touch the callback and context.
     */
    private Subscription authenticateSubscription;
    private Subscription customerExistsSubscription;
    private Subscription getMaintenanceSubscription;

    /**
     * Requested on login and checked again after login success. A declined permission ends the
     * flow as a user cancellation.
     */
    private static final List<String> PERMISSIONS = Arrays.asList("public_profile", "email");

    /**
     * Injection runs in the constructor because the injected use cases and helpers are used by
     * every later method.
     */
    public FacebookLoginController(final Activity activity) {
        super(activity);
        mEventBus = EventBus.getDefault();

        ComponentInstance.getComponent().inject(this);
    }

    /**
     * registerSticky also delivers the most recent sticky event of each subscribed type, if one
     * exists. onEventMainThread filters such events by tag and by whether this controller started
     * a task.
     */
    public void onResume() {
        mEventBus.registerSticky(this);
    }

    /**
     * Unregistering first means a register-and-load finish that arrives while paused is not
     * delivered to this instance.
     */
    public void onPause() {
        mEventBus.unregister(this);
        // When the helper reports the me request as cancelled, this is reported as a user
        // cancellation, and the register-and-load task is not checked.
        if (AsyncTaskHelper.cancel(mMeRequestTask)) {
            mLoginCallback.onCancelledByUser();
        } else if (AsyncTaskHelper.cancel(mRegisterAndLoadTask)) {
            // Facebook login was successful, but registration and loading of data was canceled;
            // the login is still reported as successful.
            mLoginCallback.onSuccess(mAuthResult.getFacebookId(), mAuthResult.getEmail());
        }
    }

    /**
     * Clears references so late callbacks cannot reach the activity or caller, and stops the three
     * Rx chains. EventBus unregistration is left to onPause.
     */
    public void onDestroy() {
        mLoginCallback = null;
        mActivity = null;
        mFragment = null;
        unsubscribe(authenticateSubscription, customerExistsSubscription, getMaintenanceSubscription);
    }

    /**
     * The callback is stored before the maintenance query starts because every branch below
     * reports through it. The query runs on an io thread and delivers on the main thread.
     */
    public void login(final FacebookLoginCallback loginCallback) {
        mLoginCallback = loginCallback;

        getMaintenanceSubscription = getMaintenanceUseCase.getMaintenance("customercenter")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<MaintenanceModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure of the maintenance lookup blocks login with the generic
                        // server-problem message instead of proceeding.
                        mLoginCallback.onError(getContext().getString(R.string.error_server_problem));
                    }

                    @Override
                    public void onNext(final MaintenanceModel maintenanceModel) {
                        if (maintenanceModel.isMaintenance()) {
                            // The model's localized end time fills the placeholder of the
                            // maintenance string.
                            String formattedMessage = getContext().getString(R.string.maintenance_customercenter,
                                    maintenanceModel.getLocalizedEndDateTime());
                            mLoginCallback.onCurrentMaintenance(formattedMessage);
                        } else {
                            // Skips the Facebook login dialog when an existing session already
                            // holds both permissions; otherwise the permissions are requested
                            // through the inherited login flow.
                            if (loggedIn() && permissionsGranted(PERMISSIONS)) {
                                makeMeRequestAsync();
                            } else {
                                logInWithReadPermissions(PERMISSIONS);
                            }
                        }
                    }
                });
    }

    /**
     * Clears the stored login state and the locally stored ads before ending the Facebook session.
     */
    public void logout() {
        mPrefHelper.setPreferencesForFacebookLoggedOut();
        syncManager.deleteLocalAds();
        logOut();
    }

    /**
     * Maps the exception type to one callback. Authorization problems get a retry message,
     * cancellation is reported like onLoginCancel, and anything else becomes an unknown error.
     */
    private void handleLoginException(FacebookException error) {
        Timber.e("Facebook Login Error: %s", error.getMessage());
        if (error instanceof FacebookAuthorizationException) {
            Timber.e("FacebookAuthorizationException");
            String errorMessage = getContext().getString(R.string.facebook_error_permission_missing_retry);
            mLoginCallback.onFacebookAuthorizationException(errorMessage);
        } else if (error instanceof FacebookOperationCanceledException) {
            Timber.e("FacebookOperationCanceledException");
            mLoginCallback.onCancelledByUser();
        } else {
            Timber.e("Unhandled Facebook Login Exception. Type: %s", error.getClass().getSimpleName());
            String errorMessage = getContext().getString(R.string.facebook_error_unknown);
            mLoginCallback.onUnknownError(errorMessage);
        }
    }

    /**
     * Uses the current access token and runs asynchronously, so the result arrives in
     * MeRequestCallback. The task is kept so onPause can cancel it.
     */
    private void makeMeRequestAsync() {
        final GraphRequest meRequest =
                GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), new MeRequestCallback());
        final Bundle meRequestParameter = new Bundle();
        meRequestParameter.putString("fields", ME_REQUEST_FIELDS);
        meRequest.setParameters(meRequestParameter);
        mMeRequestTask = meRequest.executeAsync();
    }

    @Override
    public void onLoginSuccess(LoginResult loginResult) {
        // Login can succeed even though the user declined a permission such as email. That case is
        // reported as a cancellation instead of requesting the profile.
        if (permissionsGranted(PERMISSIONS)) {
            makeMeRequestAsync();
        } else {
            mLoginCallback.onCancelledByUser();
        }
    }

    @Override
    public void onLoginCancel() {
        trackLoginFail();
        // The failure is tracked before the null guard, so a cancel arriving after onDestroy is
        // still counted.
        if (mLoginCallback == null) {
            return;
        }
        mLoginCallback.onCancelledByUser();
    }

    @Override
    public void onLoginError(FacebookException exception) {
        trackLoginFail();
        handleLoginException(exception);
    }

    /**
     * Null-safe and skips subscriptions that already ended, so it can be called for chains that
     * never started.
     */
    private void unsubscribe(Subscription... subscriptions) {
        for (Subscription subscription : subscriptions) {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
    }

    /**
     * Requires mFacebookUserData from a successful me request. Without it the caller gets the
     * generic server error, or nothing when no callback is set.
     */
    public void authenticateFacebook() {

        if(mFacebookUserData == null) {
            if (mLoginCallback == null) {
                return;
            }
            mLoginCallback.onError(getContext().getString(R.string.error_server_problem));
            return;
        }

        // The stored device id is sent along with the name, email and Facebook id.
        String deviceId = mPrefHelper.getDeviceId();

        authenticateSubscription = authenticateFacebookUseCase
                .authenticate(mFacebookUserData.getFirstName(), mFacebookUserData.getLastName(),
                        mFacebookUserData.getEmail(), mFacebookUserData.getFacebookId(), deviceId)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<FacebookLoginResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable exception) {
                        // Failures are tracked and then turned into a user message by
                        // onErrorHandler.
                        trackLoginFail();
                        onErrorHandler(exception);
                    }

                    @Override
                    public void onNext(FacebookLoginResponse loginResponse) {
                        // Combines the server credentials with the Facebook profile. A null elmId
                        // is stored as an empty string, and a value such as 4711 becomes "4711".
                        LoginResultEntity loginResult = loginResponse.serviceResult.loginResult;
                        mAuthResult = new AuthenticateResultModel();
                        mAuthResult.setCusNo(loginResult.cusNo);
                        mAuthResult.setElmId(loginResult.elmId == null ? "" : String.valueOf(loginResult.elmId));
                        mAuthResult.setSecurityKey(loginResult.securityKey);
                        mAuthResult.setEmail(mFacebookUserData.getEmail());
                        mAuthResult.setFacebookId(mFacebookUserData.getFacebookId());
                        mAuthResult.setFirstName(mFacebookUserData.getFirstName());
                        mAuthResult.setLastName(mFacebookUserData.getLastName());
                        // The login is persisted before the background task starts; cancelling
                        // that task in onPause does not undo it here.
                        mPrefHelper.setPreferencesForFacebookLoggedIn(mAuthResult);
                        analytics.trackEvent("Customer", "Log in", "Facebook");
                        // The application context is passed rather than the activity, so the task
                        // does not hold on to the activity.
                        Context appContext = getContext().getApplicationContext();
                        // The request tag lets onEventMainThread recognise the finished event of
                        // tasks started by this class.
                        mRegisterAndLoadTask =
                                new RegisterUserAndLoadDataAsyncTask(mPrefHelper, syncManager, appContext,
                                        jsonApi, REGISTER_USER_AND_LOAD_DATA_REQUEST_TAG, mAuthResult);
                        mRegisterAndLoadTask.execute();
                    }
                });
    }

    /**
     * Prefers the server's user message from an ApiException and falls back to the generic
     * server-problem text when it is null or empty. Any other exception type, such as an
     * IOException, always shows the generic text.
     */
    private void onErrorHandler(Throwable exception) {
        if (mLoginCallback == null || exception == null) {
            return;
        }
        String userMessage = null;
        if (exception instanceof ApiException) {
            userMessage = ((ApiException) exception).getUserMessage();
        }
        if (TextUtils.isEmpty(userMessage)) {
            userMessage = getContext().getString(R.string.error_server_problem);
        }
        mLoginCallback.onError(userMessage);
    }

    /**
     * Runs on the main thread for each finished event. It ignores the event when this instance
     * started no task or the tag differs; otherwise it reports success and posts a non-sticky
     * login state change.
     */
    public void onEventMainThread(final RegisterUserAndLoadDataAsyncTask.RegisterUserAndLoadDataFinishedEvent event) {
        if (mRegisterAndLoadTask == null || !REGISTER_USER_AND_LOAD_DATA_REQUEST_TAG.equals(event.requestTag)) {
            return;
        }
        mLoginCallback.onSuccess(mAuthResult.getFacebookId(), mAuthResult.getEmail());
        mEventBus.<UserStateNotStickyEvent>post(
                new UserStateNotStickyEvent(UserStateNotStickyEvent.State.LOGIN_FACEBOOK));
    }

    private void trackLoginFail() {
        analytics.trackEvent("Customer", "Login Failure", "Facebook");
    }

    /**
     * Receives the outcomes of login. onOptInRequest is reported when no customer exists yet for
     * the Facebook email.
     */
    public interface FacebookLoginCallback {

        void onSuccess(final String facebookId, final String email);

        void onCancelledByUser();

        void onUnknownError(String errorMessage);

        void onFacebookAuthorizationException(String errorMessage);

        void onErrorWithAlert(String errorMessage);

        void onCurrentMaintenance(String errorMessage);

        void onError(String displayString);

        void onOptInRequest();
    }

    /**
     * Validates the Graph profile. An error response or a missing id leads to onError, while a
     * missing email or any exception thrown inside the try leads to onErrorWithAlert; only a
     * complete profile proceeds to the customer lookup.
     */
    private class MeRequestCallback implements GraphRequest.GraphJSONObjectCallback {

        @Override
        public void onCompleted(JSONObject jsonObject, GraphResponse response) {

            // Every branch below reads strings from the context, so without one nothing is
            // reported.
            if (getContext() == null) {
                return;
            }

            if (response.getError() != null) {
                final String errorMessage = response.getError().getErrorMessage();
                Timber.e("MeRequest error: %s", errorMessage);
                String developerMessage = getContext().getString(R.string.facebook_error_merequest_message, errorMessage);
                trackLoginFail();
                mLoginCallback.onError(developerMessage);
                return;
            } else {
                try {
                    String facebookId;
                    // has() is checked first so that a missing id or email gets its own message;
                    // getString would otherwise throw and land in the catch below.
                    if (!jsonObject.has("id")) {
                        Timber.e("MeRequest: FacebookId is null.");
                        trackLoginFail();
                        mLoginCallback.onError(getContext().getString(R.string.facebook_error_facebook_id));
                        return;
                    } else {
                        facebookId = jsonObject.getString("id");
                    }
                    if (!jsonObject.has("email")) {
                        Timber.e("Me Request: Did not return an email address.");
                        trackLoginFail();
                        mLoginCallback.onErrorWithAlert(getContext().getString(R.string.facebook_error_merequest_email_null));
                        return;
                    }
                    // first_name and last_name are read without a check. If either is absent,
                    // getString throws a JSONException that the catch below handles.
                    final String email = jsonObject.getString("email");
                    //Save the user info
                    mFacebookUserData = new FacebookUserData(facebookId, jsonObject.getString("first_name"),
                            jsonObject.getString("last_name"), email);

                    // Existing customers are authenticated directly. For a new email the flow
                    // stops at onOptInRequest, and the profile stored just above stays available
                    // to authenticateFacebook.
                    customerExistsSubscription = customerExistsUseCase.customerExists(email)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new Observer<CustomerExistsModel>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Lookup failures go through onErrorHandler, so an
                                    // ApiException's user message is shown when present.
                                    onErrorHandler(e);
                                }

                                @Override
                                public void onNext(CustomerExistsModel customerExistsModel) {
                                    if(customerExistsModel.isCustomerExists()) {
                                        authenticateFacebook();
                                    } else {
                                        mLoginCallback.onOptInRequest();
                                    }
                                }
                            });

                } catch (Exception e) {
                    // Only exceptions thrown synchronously inside the try are caught here, such as
                    // JSON reads. The observer callbacks run later on the main thread and are
                    // outside it.
                    Timber.e("Me Request: Exception while parsing response, exception: %s", e.getMessage());
                    trackLoginFail();
                    mLoginCallback.onErrorWithAlert(getContext().getString(R.string.facebook_error_merequest_error));
                }
            }
        }
    }
}
