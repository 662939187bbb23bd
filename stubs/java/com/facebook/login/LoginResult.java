/* Stand-in for the Facebook Android SDK (facebook-login) LoginResult: a sign-in's outcome, with its token. */
package com.facebook.login;

import com.facebook.AccessToken;

public final class LoginResult {
    private final AccessToken accessToken;

    LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }
}
