/*
 * Stand-in for Google Cloud Messaging (play-services-gcm, not on Maven Central). Push is not
 * rebuilt here: register() hands back a registration id made on this device (from a random UUID
 * kept for the install, as GCM keeps one id per install).
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public final class GoogleCloudMessaging {
    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context;
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context.getApplicationContext());
    }

    /** The install's registration id: made at the first call, the same at every later one. */
    public String register(String... senderIds) throws IOException {
        // Sender ids are ignored and no network is used, so the IOException the SDK raises when
        // the service is unreachable never comes.
        synchronized (GoogleCloudMessaging.class) {
            SharedPreferences install = context.getSharedPreferences("gcm_registration", Context.MODE_PRIVATE);
            String registrationId = install.getString("registration_id", null);
            if (registrationId == null) {
                registrationId = UUID.randomUUID().toString();
                install.edit().putString("registration_id", registrationId).commit();
            }
            return registrationId;
        }
    }
}
