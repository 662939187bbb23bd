/*
 * Stand-in for the consentmanager CMP SDK's CMPConfig: the one configuration of the consent tool
 * in this app. The consent service itself is not rebuilt.
 */
package net.consentmanager.sdk.consentlayer.model;

import android.content.Context;

public final class CMPConfig {
    private static CMPConfig instance;

    private CMPConfig() {
    }

    public static synchronized CMPConfig getInstance(Context context) {
        if (instance == null) {
            instance = new CMPConfig();
        }
        return instance;
    }
}
