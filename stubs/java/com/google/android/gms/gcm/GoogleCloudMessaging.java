/*
 * Stand-in for Google Cloud Messaging (play-services-gcm, not on Maven Central). Push is not
 * rebuilt here: register() hands back a registration id made on this device (from a random UUID
 * kept for the install, as GCM keeps one id per install), and getMessageType() reads the type of
 * a GCM intent that is handed in.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public final class GoogleCloudMessaging {
    public static final String MESSAGE_TYPE_MESSAGE = "gcm";

    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context;
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context.getApplicationContext());
    }

    /** The install's registration id: made at the first call, the same at every later one. */
    public String register(String... senderIds) throws IOException {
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

    /** The intent's message_type extra; a received GCM intent without one is a plain message. */
    public String getMessageType(Intent intent) {
        if (!"com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
            return null;
        }
        String type = intent.getStringExtra("message_type");
        return type == null ? MESSAGE_TYPE_MESSAGE : type;
    }
}
