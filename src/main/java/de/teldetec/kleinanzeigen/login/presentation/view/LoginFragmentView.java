/*
 * Operations a controller calls on a login form: read the email, set or clear field errors, enable
 * or disable input, and show toasts.
 */
package de.teldetec.kleinanzeigen.login.presentation.view;

public interface LoginFragmentView {

    String getEmail();

    void setEmailError(final CharSequence charSequence);

    void clearEmailError();

    void setPasswordError(final CharSequence charSequence);

    void clearPasswordError();

    void setEnabled(final boolean isEnabled);

    void showToast(final CharSequence charSequence);
}
