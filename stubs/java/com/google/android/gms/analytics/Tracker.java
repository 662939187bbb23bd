/*
 * Stand-in for Google Analytics v4 (play-services-analytics) Tracker. Analytics is not rebuilt
 * here: hits are accepted and not sent anywhere.
 */
package com.google.android.gms.analytics;

import java.util.Map;

public final class Tracker {
    Tracker(String trackingId) {
    }

    public void setScreenName(String screenName) {
    }

    /**
     * Ignored here; the SDK puts it under &cd.
     */
    public void send(Map<String, String> hit) {
    }
}
