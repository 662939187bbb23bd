/* Stand-in for Google Mobile Ads (play-services-ads 19) CustomEventBannerListener (type only). */
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEventBannerListener {
}
