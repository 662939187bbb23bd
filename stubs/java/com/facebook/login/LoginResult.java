/* Stand-in for the Facebook Android SDK (facebook-login) LoginResult: the outcome of a sign-in that succeeded. */
package com.facebook.login;

public final class LoginResult {
    LoginResult() {
    }
}
