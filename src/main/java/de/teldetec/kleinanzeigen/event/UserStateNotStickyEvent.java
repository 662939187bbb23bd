/*
 * Event describing a logout or a login through one of two providers, plus the login overlay source
 * that led to it. The state is fixed at construction.
 */
package de.teldetec.kleinanzeigen.event;

import de.teldetec.kleinanzeigen.enums.LoginOverlaySource;

public class UserStateNotStickyEvent {
    private final State state;
    /**
     * Mutable and preset to UNDEFINED, so a sender sets it after construction only when a source
     * is known.
     */
    private LoginOverlaySource loginOverlaySource;

    public UserStateNotStickyEvent(State state) {
        this.state = state;
        this.loginOverlaySource = LoginOverlaySource.UNDEFINED;
    }

    public void setLoginOverlaySource(LoginOverlaySource loginOverlaySource) {
        this.loginOverlaySource = loginOverlaySource;
    }

    public boolean isLogout() {
        return (state == State.LOGOUT);
    }

    public boolean isLogin() {
        // Covers both login states; of the three states, only LOGOUT gives false.
        return (state == State.LOGIN_TELDETEC || state == State.LOGIN_FACEBOOK);
    }

    public boolean isLoginFacebook() {
        return (state == State.LOGIN_FACEBOOK);
    }

    public boolean isLoginTeldetec() {
        return (state == State.LOGIN_TELDETEC);
    }

    public LoginOverlaySource getLoginOverlaySource() {
        return loginOverlaySource;
    }

    public enum State {
        LOGOUT, LOGIN_TELDETEC, LOGIN_FACEBOOK
    }
}
