/*
 * Stand-in for the Facebook Android SDK (facebook-core) AppEventsLogger. App events are not sent
 * anywhere; activating them starts the SDK with the application's context.
 */
package com.facebook.appevents;

import android.app.Application;

import com.facebook.FacebookSdk;

public final class AppEventsLogger {
    private AppEventsLogger() {
    }

    public static void activateApp(Application application) {
        FacebookSdk.sdkInitialize(application);
    }
}
