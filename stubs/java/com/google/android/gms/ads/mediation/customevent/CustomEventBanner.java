/*
 * Stand-in for Google Mobile Ads (play-services-ads 19) CustomEventBanner: the interface the app's
 * mediation adapters implement. No mediation runs here, so nothing calls it.
 */
package com.google.android.gms.ads.mediation.customevent;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;

public interface CustomEventBanner {
    void requestBannerAd(Context context, CustomEventBannerListener listener, String serverParameter,
            AdSize size, MediationAdRequest mediationAdRequest, Bundle customEventExtras);

    void onDestroy();

    void onPause();

    void onResume();
}
