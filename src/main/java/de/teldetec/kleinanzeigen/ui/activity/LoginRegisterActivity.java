/*
 * Runs the registration screen: it checks an email, a password and a required terms checkbox, then
 * sends them with the newsletter choice and a session id to SaveRegistrationUseCase. The request
 * runs on the io scheduler and its results arrive on the main thread; the form is locked while it
 * runs and unlocked when it ends. A known API error shows the server's message, while any other
 * error first asks GetMaintenanceUseCase whether maintenance explains it. Success shows a
 * wait-for-mail dialog and finishes with RESULT_OK once the user confirms. The session id comes
 * from mivevel on a fresh start and is carried across recreation by Icepick.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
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

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.ExtendedApiException;
import de.teldetec.kleinanzeigen.data.webservice.model.registration.SaveRegistrationResultModel;
import de.teldetec.kleinanzeigen.domain.registration.SaveRegistrationUseCase;
import de.teldetec.kleinanzeigen.libs.Mivevel;
import de.teldetec.kleinanzeigen.maintenance.domain.usecase.GetMaintenanceUseCase;
import de.teldetec.kleinanzeigen.maintenance.presentation.model.MaintenanceModel;
import de.teldetec.kleinanzeigen.ui.view.PasswordStrength;
import de.teldetec.kleinanzeigen.util.DefaultTextWatcher;
import de.teldetec.kleinanzeigen.util.DialogUtil;
import de.teldetec.kleinanzeigen.util.PasswordHelper;
import de.teldetec.kleinanzeigen.util.TeldetecHelper;
import de.teldetec.kleinanzeigen.util.SubscriptionUtil;
import de.teldetec.kleinanzeigen.util.TextUtil;
import de.teldetec.kleinanzeigen.util.Validation;
import de.teldetec.kleinanzeigen.util.ui.ViewHelper;
import de.teldetec.kleinanzeigen.util.ui.WindowState;

import icepick.Icepick;
import icepick.State;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginRegisterActivity extends AppCompatActivity implements WindowState.IReadStatusBarHeight {

    /**
     * Public request code for opening this screen for a result; the screen reports RESULT_OK only
     * through finishRegisterSuccess.
     */
    public static final int REQUEST_CODE_LOGIN_REGISTER = 9500;

    @BindView(R.id.login_register_content_container)
    View rootLayout;
    @BindView(R.id.full_screen_status_bar_background)
    View statusBarBackground;
    @BindView(R.id.full_screen_status_bar_scrim)
    View statusBarScrim;

    @BindView(R.id.login_base_toolbar_button_back)
    View buttonBack;
    @BindView(R.id.login_base_progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.login_register_text_input_email)
    TextInputLayout textInputEmail;
    @BindView(R.id.login_register_text_edit_email)
    TextInputEditText textEditEmail;

    @BindView(R.id.login_register_text_input_password)
    TextInputLayout textInputPassword;
    @BindView(R.id.login_register_text_edit_password)
    TextInputEditText textEditPassword;

    @BindView(R.id.login_register_button_password_visible)
    MaterialButton buttonPasswordChangeVisible;

    @BindView(R.id.login_register_checkbox_terms)
    CheckBox checkboxTerms;
    @BindView(R.id.login_register_checkbox_newsletter)
    CheckBox checkboxNewsletter;

    @BindView(R.id.login_register_button_register)
    View buttonRegister;

    @BindView(R.id.login_register_password_strength)
    PasswordStrength passwordStrength;

    @State
    String mivevelSessionId;

    @Inject
    PreferenceHelper prefHelper;
    @Inject
    Analytics analytics;
    @Inject
    Mivevel mivevel;
    @Inject
    GetMaintenanceUseCase getMaintenanceUseCase;
    @Inject
    SaveRegistrationUseCase saveRegistrationUseCase;

    /**
     * Kept so onDestroy can cancel both requests.
     */
    private Subscription getMaintenanceSubscription;
    /**
     * Holds the most recent registration request; each submit replaces it.
     */
    private Subscription saveRegistrationSubscription;
    /**
     * Returned by ButterKnife.bind and used in onDestroy to null the bound view fields.
     */
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_registration);
        // setContentView must run before ButterKnife.bind, which finds views in the inflated
        // layout. Injection must run before the mivevel and analytics calls below.
        ComponentInstance.getComponent().inject(this);
        unbinder = ButterKnife.bind(this);
        WindowState.setStatusBarTransparent(getWindow());
        // The scrim is made visible only on API 21 and 22; on other versions it keeps the
        // visibility set in the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            statusBarScrim.setVisibility(View.VISIBLE);
        }

        // A fresh start asks mivevel for a new session id, while a recreated screen restores the
        // saved one, so a single registration screen sends one id across rotations.
        if(savedInstanceState ==null){
            mivevelSessionId = mivevel.sendDeviceRecon();
        } else {
            Icepick.restoreInstanceState(this, savedInstanceState);
        }
        analytics.trackScreen(this, "Registration");

        // Leads to onStatusBarHeight, which gives the status bar background the real status bar
        // height.
        WindowState.setStatusBarHeight(rootLayout, this);
        initUi();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onDestroy() {
        // Cancels both requests when the screen is destroyed, so no callback touches views after
        // that.
        SubscriptionUtil.unsubscribe(saveRegistrationSubscription, getMaintenanceSubscription);
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onStatusBarHeight(int statusBarHeight) {
        // The cast requires statusBarBackground's parent to be a ConstraintLayout; any other
        // parent throws ClassCastException here.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) statusBarBackground.getLayoutParams();
        layoutParams.height = statusBarHeight;
        statusBarBackground.setLayoutParams(layoutParams);
    }

    private void initUi() {
        TextUtil.addLinksToTermsText(this, checkboxTerms, getString(R.string.login_register_info_accept_terms_html));

        buttonBack.setOnClickListener(view1 -> LoginRegisterActivity.this.finish());
        buttonRegister.setOnClickListener(view1 -> LoginRegisterActivity.this.register());

        buttonPasswordChangeVisible.setOnClickListener((view1) -> changePasswordVisibility());

        // Recomputes the strength on each text change: a short password maps to NONE, which hides
        // the meter and shows the length hint, and anything longer gets the calculated level.
        textEditPassword.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                PasswordHelper.Strength strength = PasswordHelper.isShort(s) ? PasswordHelper.Strength.NONE :
                        PasswordHelper.calculateStrength(s);
                setInputPasswordInfo(strength);
            }
        });
        // Shows the length hint before the user types anything, because the watcher fires only on
        // changes.
        setInputPasswordInfo(PasswordHelper.Strength.NONE);
    }

    public void register() {
        String email = textEditEmail.getText().toString().trim();
        String password = textEditPassword.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            setError(textInputEmail, getString(R.string.login_base_error_email_empty));
            return;
        }
        if (!Validation.isValidEmail(email)) {
            setError(textInputEmail, getString(R.string.login_base_error_email_wrong_format));
            return;
        }
        // The password field needs no clearing call: the text watcher rewrites its message on the
        // next edit.
        clearError(textInputEmail);

        if (TextUtils.isEmpty(password)) {
            setError(textInputPassword, getString(R.string.login_base_error_password_empty));
            return;
        }
        if (PasswordHelper.isShort(password)) {
            // The 8 is a literal passed into the message text, as in setInputPasswordInfo; it is
            // not read from PasswordHelper, so both places must change together with the length
            // rule.
            setError(textInputPassword, getString(R.string.login_register_info_password_length_format, 8));
            return;
        }

        if (!checkboxTerms.isChecked()) {
            Toast.makeText(this, R.string.login_register_error_terms_not_accepted, Toast.LENGTH_LONG).show();
            return;
        }

        // The newsletter choice is sent as an int: 1 when ticked, 0 otherwise.
        registerUser(email, password, checkboxNewsletter.isChecked() ? 1 : 0);
    }

    /**
     * A null transformation means the password is shown as plain text, so the toggle switches
     * between that and masking and sets the matching icon. The cursor position is read before the
     * switch and restored after it, so toggling does not move where the user is typing.
     */
    public void changePasswordVisibility() {
        int currentCursorPosition = textEditPassword.getSelectionStart();
        if (textEditPassword.getTransformationMethod() == null) {
            buttonPasswordChangeVisible.setIconResource(R.drawable.ic_eye_open);
            textEditPassword.setTransformationMethod(new PasswordTransformationMethod());
        } else {
            buttonPasswordChangeVisible.setIconResource(R.drawable.ic_eye_close);
            textEditPassword.setTransformationMethod(null);
        }
        try {
            textEditPassword.setSelection(currentCursorPosition);
        } catch (IndexOutOfBoundsException e) {
            // Ignoriere fehler wenn der Cursor auf eine Position gesetzt werden soll, die nicht mehr im Text vorhanden ist.
        }
    }

    /**
     * The only place that reports success to the caller; it runs from the OK button of the mail
     * dialog.
     */
    private void finishRegisterSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Passes an empty message to remove the error shown under the field.
     */
    private void clearError(TextInputLayout textInput) {
        textInput.setError("");
        textInput.setHintTextAppearance(R.style.TextInputAppearanceError);
    }

    /**
     * setError and setInfo both write to the layout's single error line and differ only in its
     * text style, so the most recent call decides what the field shows.
     */
    private void setError(TextInputLayout textInput, CharSequence errorText) {
        textInput.setError(errorText);
        textInput.setErrorTextAppearance(R.style.TextInputAppearanceBase);
        textInput.setHintTextAppearance(R.style.TextInputAppearanceBase);
    }

    private void setInfo(TextInputLayout textInput, CharSequence infoText) {
        textInput.setError(infoText);
        textInput.setErrorTextAppearance(R.style.TextInputAppearanceInfo);
        textInput.setHintTextAppearance(R.style.TextInputAppearanceBase);
    }

    /**
     * The meter receives strength.ordinal(), the constant's position in the
     * PasswordHelper.Strength declaration, so reordering that enum changes what the meter shows.
     * The text under the field is the length hint for NONE, or the shared strength format filled
     * with the label for MEDIUM, GOOD or VERY_GOOD.
     */
    private void setInputPasswordInfo(PasswordHelper.Strength strength) {
        if (strength == PasswordHelper.Strength.NONE) {
            passwordStrength.setVisibility(View.GONE);
        } else {
            passwordStrength.setStrength(strength.ordinal());
            passwordStrength.setVisibility(View.VISIBLE);
        }

        String passwordInfo = null;
        switch (strength) {
            case NONE:
                passwordInfo = getString(R.string.login_register_info_password_length_format, 8);
                break;
            case MEDIUM:
                passwordInfo = getString(R.string.login_register_info_password_strength_format,
                        getString(R.string.login_register_info_password_strength_medium));
                break;
            case GOOD:
                passwordInfo = getString(R.string.login_register_info_password_strength_format,
                        getString(R.string.login_register_info_password_strength_good));
                break;
            case VERY_GOOD:
                passwordInfo = getString(R.string.login_register_info_password_strength_format,
                        getString(R.string.login_register_info_password_strength_very_good));
                break;
        }
        setInfo(textInputPassword, passwordInfo);
    }

    /**
     * Disables the inputs and shows the progress bar while a request is open;
     * updateUIFinishRegister reverses both and has to run on every way the request can end.
     */
    private void updateUIStartRegister() {
        setEnabledControls(false);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void updateUIFinishRegister() {
        setEnabledControls(true);
        progressBar.setVisibility(View.GONE);
    }

    private void setEnabledControls(boolean enabled) {
        ViewHelper.setViewEnabled(
                enabled,
                textEditEmail,
                textEditPassword,
                checkboxNewsletter,
                checkboxTerms,
                buttonRegister,
                buttonPasswordChangeVisible
            );
    }

    /**
     * Hashes a fixed string followed by the email with TeldetecHelper.getMd5Checksum and sends
     * that hash along with the plain email, password, newsletter flag and session id. subscribeOn
     * puts the request on the io scheduler, and observeOn delivers all callbacks on the main
     * thread, where their view updates must run.
     */
    private void registerUser(final String email, final String password, int receiveNewsletter) {
        updateUIStartRegister();
        String emailHashMD5 = TeldetecHelper.getMd5Checksum("EMAIL_HASH_SALT_PLACEHOLDER" + email).toString();
        saveRegistrationSubscription =
                saveRegistrationUseCase
                        .gallaLinSaveRegistration(email, password, emailHashMD5, receiveNewsletter, mivevelSessionId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Observer<SaveRegistrationResultModel>() {

                             @Override
                             public void onCompleted() {

                             }

                             @Override
                             public void onError(Throwable throwable) {
                                 // Logged before any branching, so each failed attempt that ends
                                 // in onError is tracked exactly once.
                                 trackRegisterFail();

                                 if (throwable instanceof ExtendedApiException) {
                                     ExtendedApiException ex = (ExtendedApiException)throwable;
                                     // A known API error shows the server's user message, or the
                                     // generic retry text as a fallback, and ends the attempt
                                     // without a maintenance check.
                                     if (!ex.isUnknownError()) {
                                         CharSequence message =
                                                 ex.getUserMessage(getString(R.string.login_register_error_failed_try_again));
                                         DialogUtil.createCustomDialog(
                                                 LoginRegisterActivity.this,
                                                 DialogUtil.Type.ERROR,
                                                 getString(R.string.login_base_dialog_title_info),
                                                 message
                                         ).show();
                                         updateUIFinishRegister();
                                         return;
                                     }
                                 }

                                 // Prüfen, ob ein Maintenance vorliegt
                                 getMaintenanceSubscription =
                                         getMaintenanceUseCase
                                                 .getMaintenance("customercenter")
                                                 .observeOn(AndroidSchedulers.mainThread())
                                                 .subscribeOn(Schedulers.io())
                                                 .subscribe(new Observer<MaintenanceModel>() {

                                                    @Override
                                                    public void onCompleted() {

                                                    }

                                                    @Override
                                                    public void onError(Throwable throwable) {
                                                        // The form is unlocked only here and in onNext
                                                        // below, so on the unknown-error path it stays
                                                        // disabled until the maintenance check answers.
                                                        updateUIFinishRegister();

                                                        // Fehler beim Überprüfen, ob ein Maintenance vorliegt
                                                        DialogUtil.createCustomDialog(
                                                                LoginRegisterActivity.this,
                                                                DialogUtil.Type.ERROR,
                                                                getString(R.string.login_base_dialog_title_error),
                                                                getString(R.string.login_register_error_failed_try_again)
                                                        ).show();
                                                    }

                                                    @Override
                                                    public void onNext(MaintenanceModel maintenance) {
                                                        updateUIFinishRegister();

                                                        // An active maintenance produces a dialog showing
                                                        // its localized end time. Otherwise a generic
                                                        // error dialog is shown.
                                                        if (maintenance.isMaintenance()) {
                                                            // Zeige Maintenance Dialog an
                                                            String endDate = maintenance.getLocalizedEndDateTime();
                                                            // The localized end time is filled into the
                                                            // busy-server message, which tells the user when to
                                                            // try again.
                                                            DialogUtil.createCustomDialog(
                                                                    LoginRegisterActivity.this,
                                                                    DialogUtil.Type.ERROR,
                                                                    getString(R.string.login_base_dialog_title_error),
                                                                    getString(R.string.login_base_dialog_error_server_busy, endDate)
                                                            ).show();
                                                        } else {
                                                            DialogUtil.createCustomDialog(
                                                                    LoginRegisterActivity.this,
                                                                    DialogUtil.Type.ERROR,
                                                                    getString(R.string.login_base_dialog_title_error),
                                                                    getString(R.string.login_register_error_failed_try_again)
                                                            ).show();
                                                        }
                                                    }
                                                });
                             }

                             @Override
                             public void onNext(SaveRegistrationResultModel result) {
                                 // Unlocks the form before either outcome is shown; a response
                                 // whose isSuccess is false is tracked as a failure and gets its
                                 // own dialog.
                                 updateUIFinishRegister();
                                 if (!result.isSuccess()) {
                                     trackRegisterFail();
                                     DialogUtil.createCustomDialog(
                                             LoginRegisterActivity.this,
                                             DialogUtil.Type.ERROR,
                                             getString(R.string.login_base_dialog_title_error),
                                             getString(R.string.login_register_dialog_failed)
                                     ).show();
                                     return;
                                 }

                                 // Only the dialog's OK button finishes the screen, so dismissing
                                 // the dialog another way leaves the form open. The success event
                                 // below is tracked as soon as the dialog is shown, not when it is
                                 // confirmed.
                                 new AlertDialog.Builder(LoginRegisterActivity.this)
                                         .setView(getLayoutInflater().inflate(R.layout.dialog_mail_wait, null))
                                         .setPositiveButton(R.string.common_button_ok, (dialog, which) -> finishRegisterSuccess())
                                         .create()
                                         .show();
                                 analytics.trackEvent("Customer", "Register", "Teldetec");
                             }
                         }
                 );
    }

    /**
     * Used by both the error callback and the unsuccessful-result branch, so both report the same
     * analytics event.
     */
    private void trackRegisterFail() {
        analytics.trackEvent("Customer", "Registration Failure", "Teldetec");
    }
}
