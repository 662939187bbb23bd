/* Stand-in for the Ogury (Presage) ads SDK PresageOptinVideoCallback. */
package io.presage.interstitial.optinvideo;

import io.presage.common.network.models.RewardItem;

public interface PresageOptinVideoCallback {
    void onAdAvailable();

    void onAdNotAvailable();

    void onAdLoaded();

    void onAdNotLoaded();

    void onAdDisplayed();

    void onAdClosed();

    void onAdError(int code);

    void onAdRewarded(RewardItem reward);
}
