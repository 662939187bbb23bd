/*
 * Callbacks a registration screen uses to report its creation, back clicks, register submissions
 * with two acceptance flags, and password edits.
 */
package de.teldetec.kleinanzeigen.login.presentation.view;

public interface RegisterFragmentStateListener {

    void onRegisterCreated();

    void onRegisterBackClick();

    void onRegisterClick(final String emailAddress, final String password, final boolean accepted_tos, final boolean accepted_nl);

    void onPasswordChange(final String password);
}
