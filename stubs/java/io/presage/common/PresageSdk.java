/* Stand-in for the Ogury (Presage) ads SDK PresageSdk: the version of the SDK this stands in for. */
package io.presage.common;

public final class PresageSdk {
    private PresageSdk() {
    }

    public static String getAdsSdkVersion() {
        return "4.0.0-standin";
    }
}
