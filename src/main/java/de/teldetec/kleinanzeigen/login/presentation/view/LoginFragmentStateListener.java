/*
 * Callbacks a login screen uses to report its creation, back and register clicks, and sign-in or
 * password-restore requests.
 */
package de.teldetec.kleinanzeigen.login.presentation.view;

public interface LoginFragmentStateListener {

    void onLoginCreated();

    void onLoginBackClick();

    void onLoginRegisterClick();

    void onRestorePasswordClick(final String emailAddress);

    void onSignInEmailClick(final String emailAddress, final String password);

    void onSignInFacebookClick();

}
