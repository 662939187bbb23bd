/*
 * Lets a controller enable or disable the terms screen and show toasts.
 */
package de.teldetec.kleinanzeigen.login.presentation.view;

public interface TermsFragmentView {

    void setEnabled(final boolean isEnabled);

    void showToast(final CharSequence charSequence);
}
