/*
 * Stand-in for Google Cloud Messaging (play-services-gcm, not on Maven Central). Push is not
 * rebuilt here: register() fails as it does without Play services.
 */
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;

public final class GoogleCloudMessaging {
    private static GoogleCloudMessaging instance;

    private GoogleCloudMessaging() {
    }

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging();
        }
        return instance;
    }

    public String register(String... senderIds) throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }
}
