/*
 * Callbacks a terms screen uses to report creation, back clicks and confirmation choices.
 */
package de.teldetec.kleinanzeigen.login.presentation.view;

public interface TermsFragmentStateListener {

    void onTermsCreated();

    void onTermsBackClick();

    void onTermsConfirmClick(final boolean accept_tos, final boolean accept_nl);
}
