/*
 * Stand-in for Google Mobile Ads (play-services-ads 19) AdListener. No ad service is rebuilt here:
 * the stand-in ad views only ever report onAdFailedToLoad.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
