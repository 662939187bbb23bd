/*
 * Stand-in for the Facebook Android SDK (facebook-core) FacebookSdk. Sign-in with Facebook is not
 * rebuilt here; this only keeps the application context the SDK was started with.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static volatile Context applicationContext;

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /** Throws, as the real SDK does, until the SDK has been started. */
    public static Context getApplicationContext() {
        if (applicationContext == null) {
            throw new FacebookException("The SDK has not been initialized, make sure to call FacebookSdk.sdkInitialize() first.");
        }
        return applicationContext;
    }
}
