/*
 * Stand-in for Amazon Publisher Services (APS/DTB) AdRegistration. No ad service is rebuilt: the
 * settings are accepted and nothing is registered anywhere.
 */
package com.amazon.device.ads;

import android.content.Context;

public final class AdRegistration {
    private static AdRegistration instance;

    private AdRegistration() {
    }

    /**
     * appKey and context are ignored and the setters below do nothing, whereas the SDK initializes
     * itself with these values and keeps the settings.
     */
    public static synchronized AdRegistration getInstance(String appKey, Context context) {
        if (instance == null) {
            instance = new AdRegistration();
        }
        return instance;
    }

    public static void useGeoLocation(boolean enabled) {
    }

    public static void enableLogging(boolean enabled) {
    }

    public static void enableTesting(boolean enabled) {
    }

    public static void setMRAIDSupportedVersions(String[] versions) {
    }

    public static void setMRAIDPolicy(MRAIDPolicy policy) {
    }
}
