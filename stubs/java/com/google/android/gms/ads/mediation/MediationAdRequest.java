/* Stand-in for Google Mobile Ads (play-services-ads 19) MediationAdRequest (type only). */
package com.google.android.gms.ads.mediation;

public interface MediationAdRequest {
}
