/*
 * Stand-in for Google Mobile Ads (play-services-ads 19) PublisherInterstitialAd. No ad service is
 * rebuilt: a load ends in onAdFailedToLoad(ERROR_CODE_NO_FILL), so nothing is ever loaded or shown.
 */
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;

public final class PublisherInterstitialAd {
    /** AdRequest.ERROR_CODE_NO_FILL */
    private static final int ERROR_CODE_NO_FILL = 3;

    private AdListener adListener;
    private boolean loading;

    public PublisherInterstitialAd(Context context) {
    }

    /**
     * The id is dropped here; the SDK keeps it, and its loadAd throws while no id is set.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(PublisherAdRequest request) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            if (adListener != null) {
                adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public boolean isLoading() {
        return loading;
    }

    public void show() {
    }
}
