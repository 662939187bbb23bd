/*
 * Stand-in for Google Analytics v4 (play-services-analytics) GoogleAnalytics. Analytics is not
 * rebuilt here: the settings are accepted, and the trackers send nothing.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }

    public void setAppOptOut(boolean optOut) {
    }

    public void setDryRun(boolean dryRun) {
    }

    /**
     * Ignored here; the SDK sends queued hits at this interval in seconds.
     */
    public void setLocalDispatchPeriod(int seconds) {
    }
}
