/*
 * Runs the email login, registration, password-restore and Facebook sign-in screens. It turns view
 * actions into input checks, analytics events and background use-case calls whose results come
 * back on the main thread. bindView must come before onStart. onStart registers with the default
 * EventBus and gets the device recon session id that registration sends later. onDestroy
 * unregisters, unsubscribes all four requests and drops the view. Every request sets the shared
 * wait state through setLoginUiWait, and each result path clears it before showing a dialog,
 * except a successful email login, which ends by closing the screen.
 */
package de.teldetec.kleinanzeigen.login.presentation.presenter;

import android.app.Activity;
import android.text.TextUtils;

import de.greenrobot.event.EventBus;
import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.gallalin.data.entity.authenticate.AuthenticateResponse;
import de.teldetec.kleinanzeigen.gallalin.data.entity.authenticate.AuthenticateResultEntity;
import de.teldetec.kleinanzeigen.gallalin.domain.AuthenticateEmailUseCase;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.persistence.SyncManager;
import de.teldetec.kleinanzeigen.data.webservice.ExtendedApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.model.authentication.AuthenticateResultModel;
import de.teldetec.kleinanzeigen.data.webservice.model.authentication.BaseAuthenticateResultModel;
import de.teldetec.kleinanzeigen.data.webservice.model.registration.SaveRegistrationResultModel;
import de.teldetec.kleinanzeigen.data.webservice.request.authentication.RegisterUserAndLoadDataAsyncTask;
import de.teldetec.kleinanzeigen.domain.authentication.SendPasswordUseCase;
import de.teldetec.kleinanzeigen.domain.registration.SaveRegistrationUseCase;
import de.teldetec.kleinanzeigen.enums.LoginOverlaySource;
import de.teldetec.kleinanzeigen.event.UserStateNotStickyEvent;
import de.teldetec.kleinanzeigen.libs.Mivevel;
import de.teldetec.kleinanzeigen.libs.facebook.FacebookLoginController;
import de.teldetec.kleinanzeigen.login.LoginScope;
import de.teldetec.kleinanzeigen.login.presentation.view.LoginView;
import de.teldetec.kleinanzeigen.maintenance.domain.usecase.GetMaintenanceUseCase;
import de.teldetec.kleinanzeigen.maintenance.presentation.model.MaintenanceModel;
import de.teldetec.kleinanzeigen.util.AsyncTaskHelper;
import de.teldetec.kleinanzeigen.util.PasswordHelper;
import de.teldetec.kleinanzeigen.util.TeldetecHelper;
import de.teldetec.kleinanzeigen.util.SubscriptionUtil;
import de.teldetec.kleinanzeigen.util.Validation;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@LoginScope
public class LoginPresenter implements FacebookLoginController.FacebookLoginCallback {

    /**
     * Tag given to the background register-and-load task; onEventMainThread compares against it so
     * that only this task's finish event closes the screen.
     */
    private static final String REGISTER_USER_AND_LOAD_DATA_REQUEST_TAG = "regUserAndLoadDataRequestTag";

    private LoginView view;
    private Analytics analytics;
    private PreferenceHelper prefHelper;
    private SyncManager syncManager;
    private TeldetecJsonApi jsonApi;
    private Mivevel mivevel;
    private GetMaintenanceUseCase getMaintenanceUseCase;
    private AuthenticateEmailUseCase authenticateEmailUseCase;
    private SendPasswordUseCase sendPasswordUseCase;
    private SaveRegistrationUseCase saveRegistrationUseCase;

    private EventBus eventBus;
    /**
     * Email captured by onLoginRegisterClick; it refills the login field when the user comes back
     * from registration or from the terms screen.
     */
    private String loginEmail;
    private RegisterUserAndLoadDataAsyncTask registerAndLoadTask;
    /**
     * Mirrors whether controls are disabled and progress is shown, so setLoginUiWait only touches
     * the view when the state actually changes.
     */
    private boolean isUiWait;
    /**
     * Set in onStart and sent with every registration request.
     */
    private String mivevelSessionId;
    /**
     * Set in onStart; attached to every posted user-state event and used in the overlay analytics
     * labels.
     */
    private LoginOverlaySource source;
    private String category;

    /**
     * Each field holds the latest request of its kind. getMaintenanceSubscription is shared by the
     * sign-in check and the registration maintenance check, so the later request replaces the
     * reference.
     */
    private Subscription sendPasswordSubscription;
    private Subscription saveRegistrationSubscription;
    private Subscription authenticateSubscription;
    private Subscription getMaintenanceSubscription;

    /**
     * Only stores the dependencies. No view is bound yet, so no view method can run until
     * bindView.
     */
    @Inject
    public LoginPresenter(Analytics analytics, PreferenceHelper prefHelper, SyncManager syncManager, TeldetecJsonApi jsonApi,
                          Mivevel mivevel, GetMaintenanceUseCase getMaintenanceUseCase, AuthenticateEmailUseCase authenticateEmailUseCase,
                          SendPasswordUseCase sendPasswordUseCase, SaveRegistrationUseCase saveRegistrationUseCase) {

        this.analytics = analytics;
        this.prefHelper = prefHelper;
        this.syncManager = syncManager;
        this.jsonApi = jsonApi;
        this.mivevel = mivevel;
        this.getMaintenanceUseCase = getMaintenanceUseCase;
        this.authenticateEmailUseCase = authenticateEmailUseCase;
        this.sendPasswordUseCase = sendPasswordUseCase;
        this.saveRegistrationUseCase = saveRegistrationUseCase;
        this.isUiWait = false;
    }

    /**
     * Must be called before onStart and before any click or callback method, since all of them
     * call the view directly.
     */
    public void bindView(LoginView view) {
        this.view = view;
    }

    public void onStart(LoginOverlaySource source, String category) {
        eventBus = EventBus.getDefault();
        // Sticky registration also delivers, right away, the latest sticky event of any type this
        // presenter handles.
        eventBus.registerSticky(this);

        this.source = source;
        this.category = category;

        mivevelSessionId = mivevel.sendDeviceRecon();

        // An UNDEFINED source skips the initiation event. Other sources label it with their name
        // and the given category.
        if (source != LoginOverlaySource.UNDEFINED) {
            analytics.trackEvent("Information", "Register Info Overlay Initiation " + source.getName(),
                    category);
        }

        // Opens the login fragment with no prefilled email.
        view.showLoginFragment(null);
    }

    public void onPause() {
        // registerAndLoad has already saved the logged-in preferences before starting the task. So
        // when the helper reports a pending task was cancelled, the screen closes as a success
        // instead of waiting for the finish event.
        if (AsyncTaskHelper.cancel(registerAndLoadTask)) {
            view.showToastLoginSuccess();
            view.finishLoginSuccess();
        }
    }

    public void onDestroy() {
        eventBus.unregister(this);

        // Unsubscribing stops pending Rx results from reaching the view, which is cleared on the
        // next line.
        SubscriptionUtil.unsubscribe(getMaintenanceSubscription, authenticateSubscription, sendPasswordSubscription,
                saveRegistrationSubscription);

        view = null;
    }

    public void onLoginBack() {
        // Leaving from the login fragment posts LOGOUT with the current source, so listeners learn
        // that no login happened.
        postLoginEvent(UserStateNotStickyEvent.State.LOGOUT);
        view.finishLogin();
    }

    public void onRegisterBack() {
        // Restores the email that was taken from the login field when registration was opened.
        view.showLoginFragment(loginEmail);
    }

    public void onTermsBack() {
        // Back on the terms screen asks for confirmation instead of leaving.
        view.showRequestConfirmTermsDialog();
    }

    public void onLoginCreated(Activity activity) {
        analytics.trackScreen(activity, "Login - Email");
    }

    public void onRegisterCreated(Activity activity) {
        analytics.trackScreen(activity, "Registration");
        // Resets the strength indicator to its base text and hides it, with no error styling.
        setRegisterInputPasswordInfo(PasswordHelper.Strength.NONE);
        view.showRegisterPasswordInfoAsError(false);
    }

    public void onTermsCreated(Activity activity) {
        analytics.trackScreen(activity, "Login - First Facebook");
    }

    public void onRestorePasswordClick(final String email) {
        // A bad email shows its field error and returns before the wait state is turned on.
        if (isValidateLoginEmailWrong(email)) {
            return;
        }

        setLoginUiWait(true);

        analytics.trackEvent("Customer", "Forgot Password", "");

        sendPasswordSubscription = sendPasswordUseCase.gallaLinSendPassword(email)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseAuthenticateResultModel>() {
                    @Override
                    public void onCompleted() {
                        // nothing to do
                    }

                    @Override
                    public void onError(Throwable e) {
                        setLoginUiWait(false);

                        // Errors that are not ExtendedApiException only clear the wait state and
                        // show no dialog.
                        if (e instanceof ExtendedApiException) {
                            ExtendedApiException exceptionError = (ExtendedApiException) e;
                            view.showErrorRestorePasswordDialog(exceptionError.getUserMessage());
                        }
                    }

                    @Override
                    public void onNext(BaseAuthenticateResultModel baseAuthenticateResultModel) {
                        setLoginUiWait(false);

                        // On success the dialog shows the email the reset was requested for;
                        // otherwise it shows the server's user message.
                        if (baseAuthenticateResultModel.isSuccess()) {
                            view.showSuccessRestorePasswordDialog(email);
                        } else {
                            view.showErrorRestorePasswordDialog(baseAuthenticateResultModel.getUserMessage());
                        }
                    }
                });
    }

    public void onSignInEmailClick(final String email, final String password) {
        // Email is checked first; if it fails, the password field's error state is left as it was.
        if (isValidateLoginEmailWrong(email)) {
            return;
        }
        if (isValidateLoginPasswordWrong(password)) {
            return;
        }

        setLoginUiWait(true);

        // A maintenance check comes before authentication. When there is no maintenance, the wait
        // state stays on across both requests, and signInEmail's callbacks clear it.
        getMaintenanceSubscription = getMaintenanceUseCase.getMaintenance("customercenter")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<MaintenanceModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        setLoginUiWait(false);
                        trackLoginFail();
                        // A failed maintenance check counts as a login failure and shows the
                        // common dialog with no server message.
                        view.showErrorCommonDialog(null);
                    }

                    @Override
                    public void onNext(MaintenanceModel maintenanceModel) {
                        if (maintenanceModel.isMaintenance()) {
                            setLoginUiWait(false);
                            trackLoginFail();
                            // During maintenance the dialog shows the localized end time.
                            view.showErrorServerBusyDialog(maintenanceModel.getLocalizedEndDateTime());
                        } else {
                            // proceed to sign-in
                            signInEmail(email, password);
                        }
                    }
                });
    }

    public void onSignInFacebookClick() {
        // The wait state set here is cleared by one of the FacebookLoginCallback methods below.
        analytics.trackEvent("Information", "Register Info Overlay Facebook Click " + source,
                category);

        setLoginUiWait(true);
        view.signInFacebook();
    }

    public void onLoginRegisterClick() {
        // Reads the current login field so registration starts with it and onRegisterBack can
        // restore it.
        loginEmail = view.getLoginEmail();
        view.showRegistrationFragment(loginEmail);
    }

    public void onContactClick() {
        view.openEmailClientSubjectLocked();
    }

    public void onSuccessRegisterClick() {
        view.finishLoginSuccess();
    }

    public void onRegisterClick(String email, String password, boolean isTermsAccepted, boolean isNewsletterSubscribed) {
        // Checks run in order (email, then password, then terms), and each failure returns before
        // the wait state is set.
        if (isValidateRegisterEmailWrong(email)) {
            return;
        }
        if (isValidateRegisterPasswordWrong(password)) {
            return;
        }

        if (!isTermsAccepted) {
            view.showRegisterErrorTermsNotAccepted();
            return;
        }

        setLoginUiWait(true);

        // A checked newsletter box becomes 1 and an unchecked one 0; this value is sent as
        // acceptConditions.
        int acceptConditions = 0;
        if (isNewsletterSubscribed) {
            acceptConditions = 1;
        }

        register(email, password, acceptConditions);
    }

    public void onRegisterPasswordChange(String password) {
        PasswordHelper.Strength strength = PasswordHelper.Strength.NONE;

        // Passwords that PasswordHelper reports as short stay at NONE without a strength
        // calculation. Error styling is removed while typing; it is set again only when the form
        // is submitted.
        if (!PasswordHelper.isShort(password)) {
            strength = PasswordHelper.calculateStrength(password);
        }

        setRegisterInputPasswordInfo(strength);

        view.showRegisterPasswordInfoAsError(false);
    }

    public void onTermsConfirmClick(boolean isTermsAccepted, boolean isNewsletterSubscribed) {
        if (!isTermsAccepted) {
            view.showTermsErrorTermsNotAccepted();
            return;
        }

        // After the terms are accepted, the flow returns to the login fragment with the remembered
        // email and starts Facebook authentication again, keeping the wait state until a callback
        // arrives.
        setLoginUiWait(true);

        view.showLoginFragment(loginEmail);
        view.authenticateFacebook();
    }

    public void onCloseFacebookTerms() {
        view.showLoginFragment(loginEmail);
    }

    /**
     * Every FacebookLoginCallback method first clears the wait state set by onSignInFacebookClick
     * or onTermsConfirmClick.
     */
    @Override
    public void onCancelledByUser() {
        setLoginUiWait(false);
    }

    @Override
    public void onCurrentMaintenance(String userMessage) {
        setLoginUiWait(false);
        view.showErrorFacebookLoginFailedDialog(userMessage);
    }

    @Override
    public void onError(String userMessage) {
        setLoginUiWait(false);
        view.showToastLoginError(userMessage);
    }

    @Override
    public void onErrorWithAlert(String userMessage) {
        setLoginUiWait(false);
        view.showErrorFacebookLoginFailedDialog(userMessage);
    }

    @Override
    public void onFacebookAuthorizationException(String userMessage) {
        setLoginUiWait(false);
        view.showToastLoginError(userMessage);
    }

    @Override
    public void onSuccess(String facebookId, String facebookToken) {
        setLoginUiWait(false);
        // Posts LOGIN_FACEBOOK with the current source before closing, so listeners are told
        // before the screen goes away.
        postLoginEvent(UserStateNotStickyEvent.State.LOGIN_FACEBOOK);
        view.finishLoginSuccess();
    }

    @Override
    public void onOptInRequest() {
        setLoginUiWait(false);
        // Shows the terms fragment. Confirming there calls onTermsConfirmClick, which starts
        // authentication again.
        view.showTermsFragment();
    }

    @Override
    public void onUnknownError(String userMessage) {
        setLoginUiWait(false);
        view.showToastLoginError(userMessage);
    }

    private void signInEmail(final String email, final String password) {
        // The stored device id is sent along with the credentials.
        String deviceId = prefHelper.getDeviceId();

        authenticateSubscription = authenticateEmailUseCase.authenticate(email, password, deviceId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<AuthenticateResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        setLoginUiWait(false);
                        trackLoginFail();

                        String serverMessage = null;

                        // Result code 207 shows its own dialog and returns without the common
                        // dialog. Other API errors pass the server's user message, and non-API
                        // errors pass null.
                        if (e instanceof ExtendedApiException) {
                            ExtendedApiException exceptionError = (ExtendedApiException) e;

                            // 207: mail address not confirmed yet
                            if (exceptionError.getResponse().getResultCode() == 207L) {
                                view.showErrorMailNotConfirmedDialog();
                                return;
                            }
                            serverMessage = exceptionError.getUserMessage();
                        }

                        view.showErrorCommonDialog(serverMessage);
                    }

                    @Override
                    public void onNext(AuthenticateResponse authResponse) {
                        // Valid data keeps the wait state on and continues to registerAndLoad; the
                        // screen later closes on the finish event or in onPause.
                        if (authResponse.isDataValid()) {
                            registerAndLoad(authResponse.serviceResult.authenticateResult, email, password);
                        } else {
                            setLoginUiWait(false);
                            // Invalid data counts as a user-facing failure; the server's user
                            // message goes to either the locked-account dialog or the common
                            // dialog.
                            String resultString = authResponse.getUserMessage();

                            // 211: customer center account locked
                            if (211L == authResponse.getServiceInfo().resultCode) {
                                view.showErrorAccountLockedDialog(resultString);
                            } else {
                                view.showErrorCommonDialog(resultString);
                            }
                        }
                    }
                });
    }

    private void register(String email, String password, int acceptConditions) {
        // Checksum over salt and e-mail that the registration service expects
        String text = "REGISTRATION_SALT_PLACEHOLDER" + email;
        // The MD5 result, turned into a string, is sent as the checksum together with the session
        // id from onStart.
        String checksum = TeldetecHelper.getMd5Checksum(text).toString();

        saveRegistrationSubscription = saveRegistrationUseCase.gallaLinSaveRegistration(email, password, checksum, acceptConditions, mivevelSessionId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<SaveRegistrationResultModel>() {
                    @Override
                    public void onCompleted() {
                        // nothing to do
                    }

                    @Override
                    public void onError(Throwable e) {
                        trackRegisterFail();

                        // API errors that are not unknown end here with a try-again dialog showing
                        // the server message. Unknown and non-API errors keep the wait state on
                        // and go to checkRegistrationMaintenance.
                        if (e instanceof ExtendedApiException) {
                            ExtendedApiException exceptionError = (ExtendedApiException) e;
                            if (!exceptionError.isUnknownError()) {
                                setLoginUiWait(false);
                                view.showInfoRegisterTryAgainDialog(exceptionError.getUserMessage());
                                return;
                            }
                        }

                        checkRegistrationMaintenance();
                    }

                    @Override
                    public void onNext(SaveRegistrationResultModel saveRegistrationResultModel) {
                        setLoginUiWait(false);

                        // A response without success also counts as a registration failure, but
                        // shows the generic error dialog.
                        if (saveRegistrationResultModel.isSuccess()) {
                            view.showSuccessRegisterDialog();
                            LoginPresenter.this.analytics.trackEvent("Customer", "Register",
                                    "Teldetec");
                        } else {
                            trackRegisterFail();
                            view.showErrorRegisterDialog();
                        }
                    }
                });
    }

    /**
     * Reached only from register's error path, which left the wait state on; every branch here
     * clears it. During maintenance the dialog shows the end time, otherwise the generic try-again
     * dialog.
     */
    private void checkRegistrationMaintenance() {
        getMaintenanceSubscription = getMaintenanceUseCase.getMaintenance("customercenter")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<MaintenanceModel>() {
                    @Override
                    public void onCompleted() {
                        //nothing to do
                    }

                    @Override
                    public void onError(Throwable e) {
                        setLoginUiWait(false);
                        view.showErrorRegisterTryAgainDialog();
                    }

                    @Override
                    public void onNext(MaintenanceModel maintenanceModel) {
                        setLoginUiWait(false);

                        if (maintenanceModel.isMaintenance()) {
                            view.showErrorServerBusyDialog(maintenanceModel.getLocalizedEndDateTime());
                        } else {
                            view.showErrorRegisterTryAgainDialog();
                        }
                    }
                });
    }

    /**
     * Builds the model with the entered credentials and saves the logged-in state before the task
     * starts. The task gets the application context and the request tag, and its finish event is
     * handled by onEventMainThread.
     */
    private void registerAndLoad(AuthenticateResultEntity authenticateResultEntity, String mail, String pw) {
        AuthenticateResultModel authenticateResultModel = new AuthenticateResultModel(authenticateResultEntity);
        authenticateResultModel.setEmail(mail);
        authenticateResultModel.setPassword(pw);

        prefHelper.setPreferencesForTeldetecLoggedIn(authenticateResultModel);

        analytics.trackEvent("Customer", "Log in", "Teldetec");

        registerAndLoadTask = new RegisterUserAndLoadDataAsyncTask(prefHelper, syncManager, view.getApplicationContext(), jsonApi,
                REGISTER_USER_AND_LOAD_DATA_REQUEST_TAG, authenticateResultModel);
        registerAndLoadTask.execute();
    }

    /**
     * Returns true and sets the field error when the email is empty or fails Validation; otherwise
     * clears the error. Empty is checked first, so an empty field shows the empty error, not the
     * format error.
     */
    private boolean isValidateLoginEmailWrong(String email) {
        boolean isWrong;

        if (TextUtils.isEmpty(email)) {
            view.setLoginEmailErrorEmpty();
            isWrong = true;
        } else if (!Validation.isValidEmail(email)) {
            view.setLoginEmailErrorWrongFormat();
            isWrong = true;
        } else {
            view.clearLoginEmailError();
            isWrong = false;
        }

        return isWrong;
    }

    /**
     * Only emptiness is checked here; strength rules apply only to registration.
     */
    private boolean isValidateLoginPasswordWrong(String password) {
        boolean isWrong;

        if (TextUtils.isEmpty(password)) {
            view.setLoginPasswordErrorEmpty();
            isWrong = true;
        } else {
            view.clearLoginPasswordError();
            isWrong = false;
        }

        return isWrong;
    }

    private boolean isValidateRegisterEmailWrong(String email) {
        boolean isWrong;

        if (TextUtils.isEmpty(email)) {
            view.setRegisterEmailErrorEmpty();
            isWrong = true;
        } else if (!Validation.isValidEmail(email)) {
            view.setRegisterEmailErrorWrongFormat();
            isWrong = true;
        } else {
            view.clearRegisterEmailError();
            isWrong = false;
        }

        return isWrong;
    }

    /**
     * Empty input shows the empty info text as an error. Otherwise a password that is short, or
     * whose calculated strength is NONE, is wrong and turns the current info text into an error.
     * Any strength from MEDIUM up passes.
     */
    private boolean isValidateRegisterPasswordWrong(String password) {
        boolean isWrong;

        if (TextUtils.isEmpty(password)) {
            isWrong = true;
            view.setRegisterPasswordInfoEmpty();
            view.showRegisterPasswordInfoAsError(true);
            return isWrong;
        }

        PasswordHelper.Strength strength = PasswordHelper.Strength.NONE;

        if (!PasswordHelper.isShort(password)) {
            strength = PasswordHelper.calculateStrength(password);
        }

        if (strength == PasswordHelper.Strength.NONE) {
            isWrong = true;
            view.showRegisterPasswordInfoAsError(true);
        } else {
            isWrong = false;
        }

        return isWrong;
    }

    /**
     * Calling this with the current state does nothing. For example, the several false calls on a
     * failure path only update the view once.
     */
    private void setLoginUiWait(boolean state) {
        if (state == isUiWait) {
            // UI is already in the given state. So we can stop here.
            return;
        }

        view.setLoginEnabled(!state);
        view.setRegisterEnabled(!state);
        view.showProgress(state);

        isUiWait = state;
    }

    /**
     * NONE hides the indicator and shows the base text. Other strengths pass their enum ordinal as
     * the indicator value, so that value depends on the order in which PasswordHelper.Strength
     * declares its constants.
     */
    private void setRegisterInputPasswordInfo(PasswordHelper.Strength strength) {
        boolean isFilled = strength != PasswordHelper.Strength.NONE;

        view.showRegisterPasswordStrength(isFilled);

        switch (strength) {
            case NONE:
                view.setRegisterPasswordInfoBase();
                break;
            case MEDIUM:
                view.setRegisterPasswordInfoStrengthMedium();
                view.setRegisterPasswordStrength(strength.ordinal());
                break;
            case GOOD:
                view.setRegisterPasswordInfoStrengthGood();
                view.setRegisterPasswordStrength(strength.ordinal());
                break;
            case VERY_GOOD:
                view.setRegisterPasswordInfoStrengthVeryGood();
                view.setRegisterPasswordStrength(strength.ordinal());
                break;
        }
    }

    private void trackLoginFail() {
        analytics.trackEvent("Customer", "Login Failure", "Teldetec");
    }

    private void trackRegisterFail() {
        analytics.trackEvent("Customer", "Registration Failure", "Teldetec");
    }

    /**
     * Posts a non-sticky event on the default bus, tagged with the source from onStart.
     */
    private void postLoginEvent(UserStateNotStickyEvent.State state) {
        UserStateNotStickyEvent userStateNotStickyEvent = new UserStateNotStickyEvent(state);
        userStateNotStickyEvent.setLoginOverlaySource(source);
        EventBus.getDefault().post(userStateNotStickyEvent);
    }

    /**
     * EventBus calls this on the main thread. The tag check ignores finish events from other
     * requests; a matching one posts LOGIN_TELDETEC, then shows the success toast and closes.
     */
    public void onEventMainThread(RegisterUserAndLoadDataAsyncTask.RegisterUserAndLoadDataFinishedEvent registerUserFinished) {
        if (REGISTER_USER_AND_LOAD_DATA_REQUEST_TAG.equals(registerUserFinished.requestTag)) {
            postLoginEvent(UserStateNotStickyEvent.State.LOGIN_TELDETEC);
            view.showToastLoginSuccess();
            view.finishLoginSuccess();
        }
    }
}
