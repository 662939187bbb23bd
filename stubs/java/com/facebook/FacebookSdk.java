/*
 * Stand-in for the Facebook Android SDK (facebook-core) FacebookSdk. Sign-in with Facebook is not
 * rebuilt here; this only keeps the application context the SDK was started with.
 */
package com.facebook;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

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
            // Throws a plain FacebookException, where the Facebook SDK throws its subclass
            // FacebookSdkNotInitializedException.
            throw new FacebookException("The SDK has not been initialized, make sure to call FacebookSdk.sdkInitialize() first.");
        }
        return applicationContext;
    }

    /** The application id from the manifest's meta-data, as the real SDK reads it; null without one. */
    public static String getApplicationId() {
        Context context = getApplicationContext();
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? null : metaData.getString("com.facebook.sdk.ApplicationId");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
