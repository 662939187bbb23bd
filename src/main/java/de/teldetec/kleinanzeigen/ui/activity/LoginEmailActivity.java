/*
 * Signs a user in with e-mail and password and can request a password reset mail. A sign-in first
 * validates both fields, disables the inputs and shows the progress bar, then asks
 * GetMaintenanceUseCase about maintenance. Only when none is reported does it call
 * AuthenticateEmailUseCase, store the login through PreferenceHelper and start
 * RegisterUserAndLoadDataAsyncTask. That task reports back through the default EventBus, which
 * this activity listens to only between onStart and onStop, and its tagged finish event ends the
 * activity with RESULT_OK. Rx work runs on the io scheduler with callbacks on the main thread, and
 * the three subscriptions are dropped in onDestroy before the views are unbound.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.greenrobot.event.EventBus;
import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.gallalin.data.entity.authenticate.AuthenticateResponse;
import de.teldetec.kleinanzeigen.gallalin.domain.AuthenticateEmailUseCase;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.persistence.SyncManager;
import de.teldetec.kleinanzeigen.data.webservice.ExtendedApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.model.authentication.AuthenticateResultModel;
import de.teldetec.kleinanzeigen.data.webservice.model.authentication.BaseAuthenticateResultModel;
import de.teldetec.kleinanzeigen.data.webservice.request.authentication.RegisterUserAndLoadDataAsyncTask;
import de.teldetec.kleinanzeigen.domain.authentication.SendPasswordUseCase;
import de.teldetec.kleinanzeigen.maintenance.domain.usecase.GetMaintenanceUseCase;
import de.teldetec.kleinanzeigen.maintenance.presentation.model.MaintenanceModel;
import de.teldetec.kleinanzeigen.util.AsyncTaskHelper;
import de.teldetec.kleinanzeigen.util.DialogUtil;
import de.teldetec.kleinanzeigen.util.SubscriptionUtil;
import de.teldetec.kleinanzeigen.util.Validation;
import de.teldetec.kleinanzeigen.util.ui.TextInputHelper;
import de.teldetec.kleinanzeigen.util.ui.ViewHelper;
import de.teldetec.kleinanzeigen.util.ui.WindowState;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Activity to let the user sign in with its Teldetec account via e-mail and password.
 */
public class LoginEmailActivity
        extends AppCompatActivity
        implements WindowState.IReadStatusBarHeight {

    public static final int REQUEST_CODE_LOGIN_EMAIL = 8500;
    public static final String TAG = "LoginEmailActivity";

    // this tag is used to identify the finished event of the register task in the event bus
    private static final String REGISTER_USER_AND_LOAD_DATA_REQUEST_TAG = TAG + ".regUserAndLoadDataRequestTag";

    /**
     * Injected in onCreate through ComponentInstance, so none of these fields may be used before
     * that call.
     */
    @Inject
    GetMaintenanceUseCase getMaintenanceUseCase;
    @Inject
    AuthenticateEmailUseCase authenticateEmailUseCase;
    @Inject
    SendPasswordUseCase sendPasswordUseCase;
    @Inject
    TeldetecJsonApi jsonApi;
    @Inject
    PreferenceHelper prefHelper;
    @Inject
    SyncManager syncManager;
    @Inject
    Analytics analytics;

    /**
     * Set to the default bus in onCreate and registered only while the activity is started, so
     * events posted between onStop and the next onStart are not delivered unless they are sticky.
     */
    private EventBus mEventBus;

    /**
     * Bound by ButterKnife.bind in onCreate and set back to null by unbinder.unbind in onDestroy;
     * no callback may touch them after that.
     */
    @BindView(R.id.login_base_toolbar_button_back)
    View buttonBack;
    @BindView(R.id.login_email_text_input_email)
    TextInputLayout textInputEmail;
    @BindView(R.id.login_email_text_edit_email)
    TextInputEditText textEditEmail;
    @BindView(R.id.login_email_text_input_password)
    TextInputLayout textInputPassword;
    @BindView(R.id.login_email_text_edit_password)
    TextInputEditText textEditPassword;
    @BindView(R.id.login_email_button_password_change_visible)
    MaterialButton buttonPasswordChangeVisible;
    @BindView(R.id.login_email_button_sign_in)
    View buttonSignIn;
    @BindView(R.id.login_email_button_restore)
    View buttonRestore;
    @BindView(R.id.login_base_progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.full_screen_status_bar_scrim)
    View statusBarScrim;
    @BindView(R.id.full_screen_status_bar_background)
    View statusBarBackground;
    @BindView(R.id.login_email_content_container)
    View rootLayout;


    /**
     * Kept so that onPause can cancel a register task that is still running; it is assigned only
     * after a successful authentication.
     */
    private RegisterUserAndLoadDataAsyncTask mRegisterAndLoadTask;
    /**
     * Each Rx call stores its subscription here so onDestroy can drop it; a repeated sign-in or
     * reset overwrites the previous reference.
     */
    private Subscription authenticateSubscription;
    private Subscription sendPasswordSubscription;
    private Subscription getMaintenanceSubscription;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind below, which looks the annotated views up
        // in it.
        setContentView(R.layout.activity_login_email);

        // Injection comes before analytics.trackScreen and everything else that uses the injected
        // fields.
        ComponentInstance.getComponent().inject(this);

        unbinder = ButterKnife.bind(this);

        WindowState.setStatusBarTransparent(getWindow());
        // the scrim is only shown from LOLLIPOP up to (excluding) M
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            statusBarScrim.setVisibility(View.VISIBLE);
        }

        mEventBus = EventBus.getDefault();
        analytics.trackScreen(this, "Login - Email");

        // Needs rootLayout to be bound already; the measured height comes back through
        // onStatusBarHeight.
        WindowState.setStatusBarHeight(rootLayout, this);

        initUi();
    }

    @Override
    public void onStart() {
        super.onStart();
        // registerSticky also delivers the latest sticky event of each subscribed type at once, so
        // a register-finished event posted as sticky while the activity was stopped still ends the
        // login when it returns.
        mEventBus.registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // When AsyncTaskHelper.cancel returns true for the register task, the activity still
        // finishes as a successful login, because setPreferencesForTeldetecLoggedIn stored the
        // login before the task was started.
        if (AsyncTaskHelper.cancel(mRegisterAndLoadTask)) {
            finishLoginSuccess();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mEventBus.unregister(this);
    }

    @Override
    public void onDestroy() {
        // Unsubscribing before unbind keeps pending Rx callbacks from reaching views that unbind
        // is about to null.
        SubscriptionUtil.unsubscribe(sendPasswordSubscription, authenticateSubscription,
                getMaintenanceSubscription);
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onStatusBarHeight(int statusBarHeight) {
        // set the status bar color by placing a block sized view at the top
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) statusBarBackground.getLayoutParams();
        // The background view gets exactly the status bar height. This callback arrives through
        // the IReadStatusBarHeight interface handed to WindowState.setStatusBarHeight in onCreate.
        lp.height = statusBarHeight;
        statusBarBackground.setLayoutParams(lp);
    }

    private void initUi() {
        buttonBack.setOnClickListener(view -> finish());

        buttonPasswordChangeVisible.setOnClickListener((View view) -> passwordChangeVisible());

        buttonSignIn.setOnClickListener((View view) -> signIn());

        buttonRestore.setOnClickListener((View view) -> restore());

        // Only the keyboard's Done action starts a sign-in and is reported as handled; any other
        // action returns false, so its default handling still runs.
        textEditPassword.setOnEditorActionListener((TextView view, int actionId, KeyEvent keyEvent) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                signIn();
                handled = true;
            }
            return handled;
        });
    }

    private void passwordChangeVisible() {
        // The caret position is saved so it can be put back after the transformation method is
        // switched; it is -1 when the field has no selection.
        int cursor = textEditPassword.getSelectionStart();
        // A null transformation method means the password is shown in plain text, so this branch
        // masks it again and the else branch reveals it.
        if (textEditPassword.getTransformationMethod() == null) {
            buttonPasswordChangeVisible.setIconResource(R.drawable.ic_eye_open);
            textEditPassword.setTransformationMethod(new PasswordTransformationMethod());

        } else {
            buttonPasswordChangeVisible.setIconResource(R.drawable.ic_eye_close);
            textEditPassword.setTransformationMethod(null);
        }
        try {
            // setSelection throws IndexOutOfBoundsException for positions outside the text, for
            // example -1 when there was no selection, and the restore is then skipped.
            textEditPassword.setSelection(cursor);
        } catch (IndexOutOfBoundsException ex) {
            // cursor position does not fit to text length - ignore
        }
    }

    private void signIn() {
        // Validation stops at the first failing field. An e-mail error leaves any old password
        // error as it was, and an empty password sets its error and returns before any network
        // call.
        boolean isWrongEmailFormat = isValidateEmailWrong(textEditEmail.getText().toString());
        if (isWrongEmailFormat) {
            return;
        }
        boolean isPasswordEmpty = TextUtils.isEmpty(textEditPassword.getText().toString());
        if (isPasswordEmpty) {
            TextInputHelper.setError(textInputPassword, getString(R.string.login_base_error_password_empty));
            return;
        } else {
            TextInputHelper.clearError(textInputPassword);
        }
        // From here the inputs stay disabled until a callback below calls updateUIFinishSignIn or
        // the activity finishes. A maintenance result of false leads straight to
        // authenticateEmail.
        updateUIStartSignIn();
        // check for maintenance
        getMaintenanceSubscription = getMaintenanceUseCase.getMaintenance("customercenter")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<MaintenanceModel>() {
                    @Override
                    public void onCompleted() {
                        //no-op
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed maintenance check counts as a failed login and shows the
                        // generic try-later message without trying to authenticate.
                        trackLoginFail();
                        String errorMessage = getString(R.string.common_error_trylater_message);
                        DialogUtil.createCustomDialog(LoginEmailActivity.this, DialogUtil.Type.ERROR, getString(R.string.login_base_dialog_title_error), errorMessage).show();
                        updateUIFinishSignIn();
                    }

                    @Override
                    public void onNext(MaintenanceModel maintenanceResponse) {
                        if (maintenanceResponse.isMaintenance()) {
                            trackLoginFail();
                            // The localized end time from the maintenance model fills the
                            // placeholder of the busy message.
                            String localizedDate = maintenanceResponse.getLocalizedEndDateTime();
                            String errorMessage = getString(R.string.login_base_dialog_error_server_busy, localizedDate);
                            DialogUtil.createCustomDialog(LoginEmailActivity.this, DialogUtil.Type.ERROR, getString(R.string.login_base_dialog_title_error), errorMessage).show();
                            updateUIFinishSignIn();
                        } else {
                            authenticateEmail();
                        }
                    }
                });
    }

    private void restore() {
        // A reset needs only the e-mail field; the password field is not checked.
        String email = textEditEmail.getText().toString();
        boolean isWrongEmailFormat = isValidateEmailWrong(email);
        if (isWrongEmailFormat) {
            return;
        }

        // The sign-in busy state is reused, so both buttons are disabled while the reset request
        // runs.
        updateUIStartSignIn();
        analytics.trackEvent("Customer", "Forgot Password", "");
        sendPasswordSubscription = sendPasswordUseCase.gallaLinSendPassword(email)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseAuthenticateResultModel>() {
                    @Override
                    public void onCompleted() {
                        // no-op
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Controls are re-enabled on every error, but only an ExtendedApiException
                        // also gets a dialog, showing its user message or the restore error text
                        // as fallback.
                        updateUIFinishSignIn();

                        if (throwable instanceof ExtendedApiException) {
                            ExtendedApiException apiException = (ExtendedApiException) throwable;
                            String message = apiException.getUserMessage(getString(R.string.login_restore_dialog_error));
                            DialogUtil.createCustomDialog(LoginEmailActivity.this, DialogUtil.Type.ERROR, getString(R.string.login_base_dialog_title_error), message).show();
                            return;
                        }
                    }

                    @Override
                    public void onNext(BaseAuthenticateResultModel sendPasswordResultModel) {
                        updateUIFinishSignIn();

                        // A completed request can still report failure. isSuccess decides between
                        // the HTML success dialog, which includes the e-mail address, and an error
                        // dialog with the model's message.
                        if (sendPasswordResultModel.isSuccess()) {
                            DialogUtil.createCustomHtmlDialog(LoginEmailActivity.this, DialogUtil.Type.SUCCESS, getString(R.string.login_restore_dialog_title), getString(R.string.login_restore_dialog_success_html, email)).show();
                        } else {
                            String message = sendPasswordResultModel.getUserMessage(getString(R.string.login_restore_dialog_error));
                            DialogUtil.createCustomDialog(LoginEmailActivity.this, DialogUtil.Type.ERROR, getString(R.string.login_base_dialog_title_error), message).show();
                        }
                    }
                });
    }

    /**
     * this finishes this Activity with a success result code
     */
    private void finishLoginSuccess() {
        // Called both for the tagged register-finished event and from onPause after the register
        // task is cancelled; a caller that used startActivityForResult receives RESULT_OK.
        Toast.makeText(this, R.string.login_success, Toast.LENGTH_LONG).show();

        setResult(RESULT_OK);

        finish();
    }

    private void trackLoginFail() {
        analytics.trackEvent("Customer", "Login Failure", "Teldetec");
    }

    /**
     * Returns true when the address is empty or rejected by Validation.isValidEmail, and sets the
     * matching error on the layout; a valid address clears that error. The inverted result lets
     * callers return early on true.
     */
    private boolean isValidateEmailWrong(String email) {
        // check if email is not empty and valid
        if (TextUtils.isEmpty(email)) {
            TextInputHelper.setError(textInputEmail, getString(R.string.login_base_error_email_empty));
            return true;
        } else if (!Validation.isValidEmail(email)) {
            TextInputHelper.setError(textInputEmail, getString(R.string.login_base_error_email_wrong_format));
            return true;
        }
        TextInputHelper.clearError(textInputEmail);
        return false;
    }

    private void authenticateEmail() {
        String email = textEditEmail.getText().toString();
        String password = textEditPassword.getText().toString();

        String deviceId = prefHelper.getDeviceId();

        authenticateSubscription = authenticateEmailUseCase.authenticate(email, password, deviceId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<AuthenticateResponse>() {
                    @Override
                    public void onNext(AuthenticateResponse authenticateResponse) {

                        // On valid data updateUIFinishSignIn is not called, so the controls stay
                        // disabled and the progress bar stays visible until the register task's
                        // event finishes the activity.
                        if (authenticateResponse.isDataValid()) {
                            // The fields are read again here. They have been disabled since signIn
                            // started, so they still hold the credentials that were sent.
                            String email = textEditEmail.getText().toString();
                            String password = textEditPassword.getText().toString();
                            AuthenticateResultModel resultModel = new AuthenticateResultModel(authenticateResponse.serviceResult.authenticateResult);
                            resultModel.setEmail(email);
                            resultModel.setPassword(password);

                            // The login is stored before the register task starts, which is why
                            // onPause can treat a cancelled task as a successful login.
                            prefHelper.setPreferencesForTeldetecLoggedIn(resultModel);
                            analytics.trackEvent("Customer", "Log in", "Teldetec");

                            // register user in backend
                            mRegisterAndLoadTask = new RegisterUserAndLoadDataAsyncTask(prefHelper, syncManager, getApplicationContext(), jsonApi, REGISTER_USER_AND_LOAD_DATA_REQUEST_TAG, resultModel);
                            // The task carries the request tag so that onEventMainThread can
                            // ignore finish events from register tasks started elsewhere.
                            mRegisterAndLoadTask.execute();
                        } else {
                            String errorMessage = authenticateResponse.getUserMessage();

                            // 211: account blocked
                            if (211L == authenticateResponse.getServiceInfo().resultCode) {
                                // The response's own message is preferred; the built-in
                                // blocked-account HTML text appears only when that message is
                                // empty.
                                AlertDialog alertDialog = DialogUtil.createCustomHtmlDialog(LoginEmailActivity.this, DialogUtil.Type.ERROR, getString(R.string.login_base_dialog_title_info), TextUtils.isEmpty(errorMessage) ? getString(R.string.login_base_dialog_error_account_blocked_html) : errorMessage);
                                // The positive button opens a mail composer addressed to
                                // login_base_dialog_email_address with a fixed subject.
                                // ACTION_SENDTO with a bare mailto: URI limits the chooser to apps
                                // that handle mail.
                                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.login_base_dialog_button_title_contact), (DialogInterface dialogInterface, int i) -> {
                                    String[] address = new String[]{LoginEmailActivity.this.getString(R.string.login_base_dialog_email_address)};
                                    String subject = LoginEmailActivity.this.getString(R.string.login_base_dialog_email_subject);
                                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                                    intent.setData(Uri.parse("mailto:"));
                                    intent.putExtra(Intent.EXTRA_EMAIL, address);
                                    intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                                    startActivity(Intent.createChooser(intent, getString(R.string.send_email_dialog_chooser)));
                                });
                                alertDialog.show();
                            } else {
                                DialogUtil.createCustomDialog(LoginEmailActivity.this, DialogUtil.Type.ERROR, getString(R.string.login_base_dialog_title_error), TextUtils.isEmpty(errorMessage) ? getString(R.string.common_error_trylater_message) : errorMessage).show();
                            }
                            // Every rejected response ends here, so the controls come back
                            // whichever dialog was shown.
                            updateUIFinishSignIn();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The controls are re-enabled first, so the early return for code 207 also
                        // leaves the form usable.
                        updateUIFinishSignIn();
                        String errorMessage = null;

                        if (throwable instanceof ExtendedApiException) {
                            ExtendedApiException apiException = (ExtendedApiException) throwable;

                            // Handle mail not confirmed
                            if (apiException.getResponse().getResultCode() == 207L) {
                                // For this code, a dialog built from a custom layout replaces the
                                // error dialog, and its OK button only cancels it.
                                AlertDialog dialog = new AlertDialog.Builder(LoginEmailActivity.this).setView(getLayoutInflater().inflate(R.layout.dialog_mail_not_confirmed, null)).setPositiveButton(R.string.common_button_ok,
                                        (DialogInterface dialogInterface, int i) -> dialogInterface.cancel()).create();
                                dialog.show();
                                return;
                            }
                            // Other ExtendedApiException results use their user message with the
                            // try-later text as fallback. Any other throwable leaves errorMessage
                            // null and so also gets the try-later text below.
                            errorMessage = apiException.getUserMessage(getString(R.string.common_error_trylater_message));
                        }

                        // fallback to default error
                        DialogUtil.createCustomDialog(LoginEmailActivity.this, DialogUtil.Type.ERROR, getString(R.string.login_base_dialog_title_error),
                                TextUtils.isEmpty(errorMessage) ? getString(R.string.common_error_trylater_message) : errorMessage).show();
                    }

                    @Override
                    public void onCompleted() {
                        //no-op
                    }
                });
    }

    private void updateUIStartSignIn() {
        setEnabledControls(false);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void updateUIFinishSignIn() {
        setEnabledControls(true);
        progressBar.setVisibility(View.GONE);
    }

    private void setEnabledControls(boolean enabled) {
        // The back button is not in this list, so the user can still leave while a request is
        // running.
        ViewHelper.setViewEnabled(enabled, buttonRestore, buttonSignIn, buttonPasswordChangeVisible, textEditEmail, textEditPassword);
    }

    // --- handle Event Callbacks ---

    public void onEventMainThread(RegisterUserAndLoadDataAsyncTask.RegisterUserAndLoadDataFinishedEvent event) {
        // only react to the register task started by this activity
        if (REGISTER_USER_AND_LOAD_DATA_REQUEST_TAG.equals(event.requestTag)) {
            // Under the EventBus naming rule this handler runs on the main thread, so the toast
            // and finish happen on the UI thread.
            finishLoginSuccess();
        }
    }
}
