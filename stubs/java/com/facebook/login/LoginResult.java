/* Stand-in for the Facebook Android SDK (facebook-login) LoginResult. Never produced: sign-in is not rebuilt. */
package com.facebook.login;

public final class LoginResult {
    private LoginResult() {
    }
}
