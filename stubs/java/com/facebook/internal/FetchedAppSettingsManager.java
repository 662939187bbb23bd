/*
 * Stand-in for the Facebook Android SDK (facebook-core) FetchedAppSettingsManager. The settings live
 * on Facebook's servers, which are not rebuilt here: no settings are ever fetched.
 */
package com.facebook.internal;

public final class FetchedAppSettingsManager {
    private FetchedAppSettingsManager() {
    }

    /** Null: no settings were fetched for the application. */
    public static FetchedAppSettings queryAppSettings(String applicationId, boolean forceRequery) {
        return null;
    }
}
