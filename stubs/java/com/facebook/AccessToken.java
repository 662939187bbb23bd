/*
 * Stand-in for the Facebook Android SDK (facebook-core) AccessToken. A sign-in through the stand-in
 * FacebookActivity issues the user's token, with the user's fields and the granted permissions; it
 * lasts 60 days. The current token is kept in the application's SharedPreferences, as the SDK keeps
 * it, until LoginManager.logOut() removes it: without one getCurrentAccessToken() is null.
 */
package com.facebook;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class AccessToken {
    private static final String PREFERENCES = "com.facebook.AccessToken";
    private static final String USER = "user.";
    private static final String PERMISSIONS = "permissions";
    private static final String EXPIRES = "expires";
    private static final long LIFETIME = 60L * 24 * 60 * 60 * 1000;

    private final Bundle user;
    private final Set<String> permissions;
    private final Date expires;

    /** The token of a user just signed in, with the permissions the user granted. */
    public AccessToken(Bundle user, Collection<String> permissions) {
        this(user, new HashSet<>(permissions), new Date(System.currentTimeMillis() + LIFETIME));
    }

    private AccessToken(Bundle user, Set<String> permissions, Date expires) {
        this.user = user;
        this.permissions = permissions;
        this.expires = expires;
    }

    public static AccessToken getCurrentAccessToken() {
        SharedPreferences preferences = preferences();
        if (!preferences.contains(EXPIRES)) {
            return null;
        }
        Bundle user = new Bundle();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (entry.getKey().startsWith(USER)) {
                user.putString(entry.getKey().substring(USER.length()), (String) entry.getValue());
            }
        }
        return new AccessToken(user, new HashSet<>(preferences.getStringSet(PERMISSIONS, new HashSet<>())),
                new Date(preferences.getLong(EXPIRES, 0)));
    }

    /** Makes the token current; null signs out. */
    public static void setCurrentAccessToken(AccessToken token) {
        SharedPreferences.Editor editor = preferences().edit().clear();
        if (token != null) {
            for (String name : token.user.keySet()) {
                editor.putString(USER + name, token.user.getString(name));
            }
            editor.putStringSet(PERMISSIONS, token.permissions).putLong(EXPIRES, token.expires.getTime());
        }
        // No broadcast goes out when the token changes, unlike the Facebook SDK, which tells its
        // AccessTokenTracker listeners of the new token.
        editor.apply();
    }

    private static SharedPreferences preferences() {
        return FacebookSdk.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public Set<String> getPermissions() {
        return permissions;
    }

    public boolean isExpired() {
        return new Date().after(expires);
    }

    /** The user's fields (id, email, first_name, last_name), as the Graph API knows them. */
    Bundle getUser() {
        return user;
    }
}
