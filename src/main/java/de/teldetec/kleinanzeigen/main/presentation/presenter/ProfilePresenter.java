/*
 * Runs the profile screen: it picks the login state to show (Facebook, email or logged out), shows
 * or hides the credits entry, and turns a token passed in the screen arguments into a login. Login
 * and credit state is read from and written to PreferenceHelper. State changes travel over
 * EventBus as UserStateNotStickyEvent posts, and this presenter receives its own posts too, so one
 * handler switches the view for every login and logout. Call bindView and then onCreate before the
 * other lifecycle methods, because onCreate creates the event bus and the Facebook controller that
 * they use. onStop drops the pending Rx requests and onDestroy unregisters from the bus.
 */
package de.teldetec.kleinanzeigen.main.presentation.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import de.greenrobot.event.EventBus;
import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.gallalin.data.entity.authenticate.AuthenticateResponse;
import de.teldetec.kleinanzeigen.gallalin.domain.AccountData;
import de.teldetec.kleinanzeigen.gallalin.domain.AuthenticateTokenUseCase;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.persistence.SyncManager;
import de.teldetec.kleinanzeigen.data.webservice.ExtendedApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.entity.messaging.MessagingRegisterUserResponse;
import de.teldetec.kleinanzeigen.data.webservice.model.accountinfo.AccountInfoResultModel;
import de.teldetec.kleinanzeigen.data.webservice.model.authentication.AuthenticateResultModel;
import de.teldetec.kleinanzeigen.data.webservice.request.authentication.RegisterUserAndLoadDataAsyncTask;
import de.teldetec.kleinanzeigen.domain.accountinfo.AccountInfoUseCase;
import de.teldetec.kleinanzeigen.event.FragmentVisibleEvent;
import de.teldetec.kleinanzeigen.event.UserStateNotStickyEvent;
import de.teldetec.kleinanzeigen.libs.facebook.FacebookLoginController;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;
import de.teldetec.kleinanzeigen.main.presentation.view.ProfileView;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.MyAdsActivity;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.MyCreditsActivity;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.SettingsActivity;
import de.teldetec.kleinanzeigen.ui.activity.AboutTeldetecActivity;
import de.teldetec.kleinanzeigen.ui.activity.CommonWebViewActivity;
import de.teldetec.kleinanzeigen.ui.activity.PrivacyActivity;
import de.teldetec.kleinanzeigen.util.AsyncTaskHelper;
import de.teldetec.kleinanzeigen.util.GcmRegistration;
import de.teldetec.kleinanzeigen.util.TeldetecHelper;
import de.teldetec.kleinanzeigen.util.SubscriptionUtil;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProfilePresenter {
    /**
     * Given to the register-and-load task and compared against the tag in its finished event, so
     * only the task started here leads to the confirmation dialog and the login post.
     */
    private static final String REGISTER_USER_AND_LOAD_DATA_REQUEST_TAG = "regUserAndLoadDataRequest";

    /**
     * Set by field injection after the constructor has run, so these are null inside the
     * constructor and can be used from onCreate on.
     */
    @Inject AccountInfoUseCase accountInfoUseCase;
    @Inject AuthenticateTokenUseCase authenticateTokenUseCase;

    private EventBus eventBus;
    private FacebookLoginController facebookLoginController;
    /**
     * Kept so onPause can cancel a task that is still running when the screen pauses.
     */
    private RegisterUserAndLoadDataAsyncTask registerAndLoadTask;
    /**
     * Read by initMyCredits. It is set from cached preferences, from a fresh account-info response
     * or from a login event, and only the flag is reset on logout; creditApiName keeps its last
     * value until it is overwritten.
     */
    private boolean isCreditAvailable;
    private String creditApiName;
    /**
     * Stored so onStop can unsubscribe; after that, results of those requests no longer reach this
     * presenter's observers.
     */
    private Subscription accountInfoSubscription;
    private Subscription authenticateTokenSubscription;

    protected ProfileView view;
    protected Context context;
    protected PreferenceHelper prefHelper;
    protected Analytics analytics;
    protected TeldetecJsonApi jsonApi;
    protected SyncManager syncManager;

    @Inject
    public ProfilePresenter(Context context,
                            PreferenceHelper prefHelper,
                            Analytics analytics,
                            TeldetecJsonApi jsonApi,
                            SyncManager syncManager) {
        this.context = context;
        this.prefHelper = prefHelper;
        this.analytics = analytics;
        this.jsonApi = jsonApi;
        this.syncManager = syncManager;
    }

    public void bindView(ProfileView view) {
        this.view = view;
    }

    /**
     * Must run before onViewCreated, onResume, onPause and onDestroy, which all use eventBus or
     * facebookLoginController. For a logged-in user, cached account info is used when present;
     * otherwise it is fetched asynchronously and the credits view is updated when the response
     * arrives. A logged-out user keeps isCreditAvailable false and creditApiName null.
     */
    public void onCreate(Activity activity) {
        eventBus = EventBus.getDefault();
        eventBus.register(this);
        facebookLoginController = new FacebookLoginController(activity);

        isCreditAvailable = false;
        if (prefHelper.isUserLoggedIn()) {
            if (prefHelper.isAccountInfoInit()) {
                isCreditAvailable = prefHelper.isAccountInfoCreditAvailable();
                creditApiName = prefHelper.getAccountInfoCreditName();
            } else {
                requestAccountInfo();
            }
        }
    }

    public void onViewCreated() {
        // The event carries view.getTag(), so a listener can tell which fragment became visible.
        eventBus.post(new FragmentVisibleEvent(view.getTag()));
    }

    public void onStop() {
        // Either subscription may still be null here if its request was never started in this
        // presenter's life.
        SubscriptionUtil.unsubscribe(accountInfoSubscription, authenticateTokenSubscription);
    }

    public void onDisplay(Activity activity) {
        analytics.trackScreen(activity, "Customer Center");
    }

    /**
     * Pairs with the register call in onCreate; calling this without onCreate would hit null
     * fields.
     */
    public void onDestroy(){
        eventBus.unregister(this);
        facebookLoginController.onDestroy();
    }

    /**
     * The credits caption and visibility come from the current fields first. If both login flags
     * are set, the Facebook state wins over the email state.
     */
    public void onInitUi() {
        view.showButtonRateApp(true);
        initMyCredits();

        if (prefHelper.getFacebookLoggedIn()) {
            setStateFacebookLogin();
        } else if (prefHelper.getTeldetecLoggedIn()) {
            view.setStateEmailLogin(prefHelper.getLastContactEmail());
        } else {
            view.setStateLogOut();
        }
    }

    /**
     * An accept-mail token takes priority over a direct-login token. With a null bundle, or with
     * both tokens missing or empty, nothing happens.
     */
    public void processArguments(Bundle bundle) {
        String emailToken = getAcceptEmailToken(bundle);
        if (!TextUtils.isEmpty(emailToken)) {
            acceptEmail(emailToken);
        } else {
            String directLoginToken = getDirectLoginToken(bundle);
            if (!TextUtils.isEmpty(directLoginToken)) {
                directLogin(directLoginToken);
            }
        }
    }

    public void onResume() {
        facebookLoginController.onResume();
    }

    public void onPause() {
        facebookLoginController.onPause();
        // When AsyncTaskHelper.cancel returns true for the pending register-and-load task, the
        // login confirmation is shown now instead of waiting for the task's finished event.
        if (AsyncTaskHelper.cancel(registerAndLoadTask)) {
            finishLoginSuccess();
        }
    }

    /**
     * Shows progress, then requestToken either rejects the token because a user is already logged
     * in or authenticates it.
     */
    public void acceptEmail(String token) {
        view.showProgress(true);
        requestToken(token);
    }

    /**
     * Unlike acceptEmail, this authenticates without checking whether someone is already logged
     * in.
     */
    public void directLogin(String token) {
        view.showProgress(true);
        authenticateToken(token);
    }

    public void onClickSignUp(Activity activity) {
        activity.startActivity(LoginActivity.createLaunchIntent(activity));
    }

    public void onClickUserData(Activity activity) {
        activity.startActivity(SettingsActivity.createLaunchIntent(activity));
    }

    public void onClickMyAds(Activity activity) {
        activity.startActivity(new Intent(activity, MyAdsActivity.class));
    }

    public void onClickMyCredits(Activity activity) {
        Intent intent = new Intent(activity, MyCreditsActivity.class);
        // creditApiName is still null if account info was never loaded or had no label, and it is
        // passed on as it is.
        intent.putExtra("MyCreditsActivity.creditApiName", creditApiName);
        activity.startActivity(intent);
    }

    public void onClickLogout() {
        // Anything not logged in via Teldetec is tracked as "Facebook".
        String loginType = prefHelper.getTeldetecLoggedIn() ? "Teldetec" : "Facebook";
        analytics.trackEvent("Customer", "Log out", loginType);
        view.showDialogLogout();
    }

    public void onClickRateApp(Activity activity) {
        analytics.trackEvent("Customer", "Rate App Google Play ", "");
        TeldetecHelper.openAppStore(activity);
    }

    public void onClickFeedback(Activity activity) {
        analytics.trackEvent("Customer", "Send Feedback Initiation", "");
        activity.startActivity(TeldetecHelper.getFeedbackEmailIntent(activity));
    }

    public void onClickLegal(Activity activity) {
        activity.startActivity(new Intent(activity, AboutTeldetecActivity.class));
    }

    public void onClickImprint(Activity activity) {
        Intent intent = new Intent(activity, CommonWebViewActivity.class);
        intent.putExtra("CommonWebViewActivity.imprint", true);
        activity.startActivity(intent);
    }

    public void onClickPrivacy(Activity activity) {
        activity.startActivity(new Intent(activity, PrivacyActivity.class));
    }

    /**
     * Facebook is checked before Teldetec. When neither is logged in, it returns without posting
     * LOGOUT or unregistering notifications. The LOGOUT post also reaches this presenter's own
     * handler, which switches the view.
     */
    public void onConfirmLogout() {
        if (prefHelper.getFacebookLoggedIn()) {
            facebookLoginController.logout();
        } else if (prefHelper.getTeldetecLoggedIn()) {
            prefHelper.setPreferencesForTeldetecLoggedOut();
            syncManager.deleteLocalAds();
        } else {
            return;
        }

        EventBus.getDefault().post(new UserStateNotStickyEvent(UserStateNotStickyEvent.State.LOGOUT));
        unregisterUserFromNotifications();
    }

    /**
     * EventBus delivers this on the main thread because of the method name. A login refreshes the
     * view and reloads the credit fields from preferences. A logout only clears the flag and
     * switches the view; the credits view itself is not re-evaluated until initMyCredits runs
     * again.
     */
    public void onEventMainThread(UserStateNotStickyEvent event){
        if (event.isLogin()) {
            if (event.isLoginTeldetec()) {
                view.setStateEmailLogin(prefHelper.getLastContactEmail());
            } else {
                setStateFacebookLogin();
            }
            // These preference values replace whatever onCreate or an account-info response put in
            // the fields.
            isCreditAvailable = prefHelper.isAccountInfoCreditAvailable();
            creditApiName = prefHelper.getAccountInfoCreditName();
            initMyCredits();
        } else {
            isCreditAvailable = false;
            view.setStateLogOut();
        }
    }

    public void onEventMainThread(RegisterUserAndLoadDataAsyncTask.RegisterUserAndLoadDataFinishedEvent event) {
        // Only the task started by this presenter carries this tag; other finished events are
        // ignored. The LOGIN_TELDETEC post below comes back to this presenter's own login handler.
        if (REGISTER_USER_AND_LOAD_DATA_REQUEST_TAG.equals(event.requestTag)) {
            finishLoginSuccess();
            //Signal the UI change of profile component
            EventBus.getDefault().post(new UserStateNotStickyEvent(UserStateNotStickyEvent.State.LOGIN_TELDETEC));
        }
    }

    /**
     * The caption is replaced only for a non-empty name, so an empty name leaves the previous
     * caption. A name such as "Coins" is inserted into the format resource. Visibility always
     * follows isCreditAvailable.
     */
    private void initMyCredits() {
        if (!TextUtils.isEmpty(creditApiName)) {
            view.setMyCreditsCaption(context.getString(R.string.profile_action_my_credits_format, creditApiName));
        }
        view.showMyCreditsView(isCreditAvailable);
    }

    /**
     * A single space is added only when the first name is non-empty: "Ana" and "Lee" give "Ana
     * Lee", while "" and "Lee" give "Lee".
     */
    private void setStateFacebookLogin() {
        StringBuilder sb = new StringBuilder();
        sb.append(prefHelper.getFacebookFirstName());
        if (sb.length() != 0) {
            sb.append(" ");
        }
        sb.append(prefHelper.getFacebookLastName());

        view.setStateFacebookLogin(sb.toString(), prefHelper.getLastContactEmail());
        view.requestFacebookPhoto(prefHelper.getFacebookId());
    }

    private void unregisterUserFromNotifications() {
        String registrationId = new GcmRegistration(context).getRegistrationId();
        if (!registrationId.isEmpty()) { //it is not necessary to unregister if never registered before
            AccountData accountData = prefHelper.getAccountData();
            // Sends the registration id with an empty second argument and the stored device id,
            // and clears the registered flag on an OK result. There is no observeOn, so onNext
            // runs on the io scheduler thread. Errors are ignored, which leaves the flag
            // unchanged. The subscription is not stored, so onStop does not cancel it.
            jsonApi.messagingRegisterUserAsync(registrationId, "", accountData.getDeviceId())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<MessagingRegisterUserResponse>() {
                        @Override
                        public void onNext(MessagingRegisterUserResponse response) {
                            if (response.isResultCodeOk()) {
                                prefHelper.setUserIsRegistered(false);
                            }
                        }
                        @Override
                        public void onCompleted() {
                        }
                        @Override
                        public void onError(Throwable e) {
                        }
                    });
        }
    }

    private void requestAccountInfo() {
        // Uses the elm id and security key of the stored authenticate result; onCreate calls this
        // only for a logged-in user.
        AuthenticateResultModel resultModel = prefHelper.getAuthenticateResult();
        // Results are observed on the main thread so onNext can update the view. Failures are
        // dropped, which leaves the credits view as onInitUi set it.
        accountInfoSubscription = accountInfoUseCase.gallaLinAccountInfo(resultModel.getElmId(), resultModel.getSecurityKey())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<AccountInfoResultModel>() {
                    @Override
                    public void onCompleted() {
                        //do nothing
                    }

                    @Override
                    public void onError(Throwable e) {
                        //do nothing
                    }

                    @Override
                    public void onNext(AccountInfoResultModel accountInfoResultModel) {
                        isCreditAvailable = accountInfoResultModel.isCreditsUser();
                        String creditLabel = accountInfoResultModel.getCreditLabel();
                        if (!TextUtils.isEmpty(creditLabel)) {
                            // Keeps the text after the last space, so "Your Coins" gives "Coins".
                            // A label with no space is kept whole, because lastIndexOf returns -1
                            // and the substring starts at 0.
                            creditApiName = creditLabel.substring(creditLabel.lastIndexOf(" ") + 1);
                        }

                        // An empty or null label leaves creditApiName at its previous value, and
                        // that value is still saved here.
                        prefHelper.setAccountInfoCreditName(creditApiName);
                        prefHelper.setAccountInfoCreditAvailable(isCreditAvailable);

                        initMyCredits();
                    }
                });
    }

    /**
     * Called only from acceptEmail. An already logged-in user gets an error dialog, and no request
     * is made.
     */
    private void requestToken(String token) {
        boolean isLogged = prefHelper.isUserLoggedIn();
        if (isLogged) {
            view.showProgress(false);
            view.showDialogError(context.getString(R.string.login_token_authenticate_logged_dialog_error));
        } else {
            view.showProgress(true);
            authenticateToken(token);
        }
    }

    /**
     * The subscription is stored so onStop can end the request.
     */
    private void authenticateToken(String token) {
        authenticateTokenSubscription = authenticateTokenUseCase.authenticate(token)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new Observer<AuthenticateResponse>() {
                // A result code of 216 in an ExtendedApiException response is tracked as an
                // invalid token and shows the obsolete-mail dialog. Any other error shows the
                // exception's user message, or the generic try-later text when the message is
                // empty or the error is of another type.
                @Override
                public void onError(Throwable e) {
                    view.showProgress(false);

                    boolean isInvalid = false;
                    if (e instanceof ExtendedApiException
                            && (((ExtendedApiException) e).getResponse()) != null) {
                        isInvalid = ((ExtendedApiException) e).getResponse().getResultCode() == 216L;
                    }

                    if (isInvalid) {
                        analytics.trackEvent("Customer", "Authentication Failure", "Invalid Token");
                        view.showMailObsoleteDialog();
                    } else {
                        String errorMessage = null;
                        if (e instanceof  ExtendedApiException ) {
                            ExtendedApiException exception = (ExtendedApiException) e;
                            errorMessage = exception.getUserMessage(context.getString(R.string.common_error_trylater_message));
                        }
                        view.showDialogError(TextUtils.isEmpty(errorMessage) ?
                                context.getString(R.string.common_error_trylater_message) : errorMessage);
                    }
                }

                // On valid data, the user is first stored as logged in, and then the
                // register-and-load task starts. Progress stays on until the task's finished event
                // or onPause calls finishLoginSuccess. Invalid data hides progress and shows the
                // response's message or the generic text.
                @Override
                public void onNext(AuthenticateResponse response) {
                    if (response.isDataValid()) {
                        String email = response.serviceResult.authenticateResult.lastName;
                        AuthenticateResultModel resultModel = new AuthenticateResultModel(response.serviceResult.authenticateResult);
                        resultModel.setEmail(email);
                        prefHelper.setPreferencesForTeldetecLoggedIn(resultModel);

                        //AsyncTask accept account
                        registerAndLoadTask = new RegisterUserAndLoadDataAsyncTask(
                                prefHelper,
                                syncManager,
                                context.getApplicationContext(),
                                jsonApi,
                                REGISTER_USER_AND_LOAD_DATA_REQUEST_TAG,
                                resultModel);
                        registerAndLoadTask.execute();
                    } else {
                        view.showProgress(false);
                        String errorMessage = response.getUserMessage();
                        view.showDialogError(TextUtils.isEmpty(errorMessage) ?
                                context.getString(R.string.common_error_trylater_message) : errorMessage);
                    }
                }

                @Override
                public void onCompleted() {

                }
            });
    }

    /**
     * Reached from the task's finished event, or from onPause after a successful cancel. It hides
     * progress, tracks the confirmation and shows the confirmed-mail dialog.
     */
    private void finishLoginSuccess() {
        view.showProgress(false);
        analytics.trackEvent("Customer", "DOI Confirmation Overlay", "");
        view.showMailConfirmedDialog();
    }

    /**
     * A null bundle yields null, and processArguments treats that the same as an empty token.
     */
    private String getAcceptEmailToken(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        return bundle.getString("acceptMail");
    }

    private String getDirectLoginToken(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        return bundle.getString("directLoginToken");
    }
}
