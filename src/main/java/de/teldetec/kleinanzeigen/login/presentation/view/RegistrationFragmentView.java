/*
 * Operations a controller calls on a registration form: email error set and clear, password
 * strength and info text, enabling input, and toasts.
 */
package de.teldetec.kleinanzeigen.login.presentation.view;

public interface RegistrationFragmentView {

    void setEmailError(final CharSequence charSequence);

    void clearEmailError();

    void setPasswordStrength(final int percentage);

    void setPasswordInfo(final CharSequence charSequence);

    /**
     * Toggles whether the password info text appears as an error instead of neutral guidance.
     */
    void showPasswordInfoAsError(final boolean showAsError);

    void showPasswordStrength(final boolean showStrength);

    void setEnabled(final boolean isEnabled);

    void showToast(final CharSequence charSequence);
}
