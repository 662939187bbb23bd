/* Stand-in for the Ogury (Presage) ads SDK AdConfig: the ad unit an ad is requested for. */
package io.presage.common;

public final class AdConfig {
    private final String adUnitId;

    public AdConfig(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
