/*
 * Stand-in for the Facebook Android SDK (facebook-core) AccessToken. Sign-in with Facebook is not
 * rebuilt here, so no token is ever issued: getCurrentAccessToken() is always null.
 */
package com.facebook;

import java.util.Date;
import java.util.Set;

public final class AccessToken {
    private final Set<String> permissions;
    private final Date expires;

    private AccessToken(Set<String> permissions, Date expires) {
        this.permissions = permissions;
        this.expires = expires;
    }

    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public Set<String> getPermissions() {
        return permissions;
    }

    public boolean isExpired() {
        return new Date().after(expires);
    }
}
