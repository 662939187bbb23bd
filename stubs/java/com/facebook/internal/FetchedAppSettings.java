/* Stand-in for the Facebook Android SDK (facebook-core) FetchedAppSettings: the app's settings as fetched. */
package com.facebook.internal;

public final class FetchedAppSettings {
    private final String restrictiveDataSetting;

    public FetchedAppSettings(String restrictiveDataSetting) {
        this.restrictiveDataSetting = restrictiveDataSetting;
    }

    public String getRestrictiveDataSetting() {
        return restrictiveDataSetting;
    }
}
