/*
 * Contract for the screen that hosts the login, registration and terms steps, which a controller
 * drives through dialog, field-error, password-strength, navigation and progress calls. Error,
 * success and info dialogs are separate methods: some take a message string and others take none.
 * Field errors come in set and clear pairs for the login email and password and for the register
 * email.
 */
package de.teldetec.kleinanzeigen.login.presentation.view;

import android.content.Context;

public interface LoginView {

    /**
     * Exposes an application Context, so callers can reach Android resources or services through
     * the view.
     */
    Context getApplicationContext();

    String getLoginEmail();

    void showInfoRegisterTryAgainDialog(final String message);

    void showErrorRegisterDialog();

    void showErrorRegisterTryAgainDialog();

    void showErrorRestorePasswordDialog(final String message);

    void showErrorServerBusyDialog(final String errorMessage);

    void showErrorAccountLockedDialog(final String message);

    void showErrorFacebookLoginFailedDialog(final String message);

    void showErrorCommonDialog(final String message);

    void showErrorMailNotConfirmedDialog();

    void showSuccessRegisterDialog();

    void showSuccessRestorePasswordDialog(final String email);

    void setLoginEmailErrorEmpty();

    void setLoginEmailErrorWrongFormat();

    void clearLoginEmailError();

    void setLoginPasswordErrorEmpty();

    void clearLoginPasswordError();

    void setLoginEnabled(final boolean isEnabled);

    void setRegisterEmailErrorEmpty();

    void setRegisterEmailErrorWrongFormat();

    void clearRegisterEmailError();

    /**
     * Takes a percentage, but the interface fixes no range or clamping, so callers and
     * implementations must agree on the scale.
     */
    void setRegisterPasswordStrength(final int percentage);

    void setRegisterPasswordInfoEmpty();

    void setRegisterPasswordInfoStrengthGood();

    void setRegisterPasswordInfoStrengthMedium();

    void setRegisterPasswordInfoStrengthVeryGood();

    void setRegisterPasswordInfoBase();

    /**
     * Switches whether the register password info text is shown as an error rather than as plain
     * guidance.
     */
    void showRegisterPasswordInfoAsError(final boolean showAsError);

    void showRegisterPasswordStrength(final boolean showStrength);

    void setRegisterEnabled(final boolean isEnabled);

    /**
     * Both switches take an email to prefill the target form when moving between registration and
     * login.
     */
    void showRegistrationFragment(final String prefillEmail);

    void showLoginFragment(final String prefillEmail);

    void signInFacebook();

    void authenticateFacebook();

    void finishLogin();

    void finishLoginSuccess();

    void showProgress(final boolean showProgress);

    void showToastLoginError(final CharSequence charSequence);

    void showToastLoginSuccess();

    void showTermsErrorTermsNotAccepted();

    void openEmailClientSubjectLocked();

    void showRequestConfirmTermsDialog();

    void showRegisterErrorTermsNotAccepted();

    void showTermsFragment();
}
