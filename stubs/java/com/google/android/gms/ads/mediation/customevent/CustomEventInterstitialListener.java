/* Stand-in for Google Mobile Ads (play-services-ads 19) CustomEventInterstitialListener (type only). */
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEventInterstitialListener {
}
