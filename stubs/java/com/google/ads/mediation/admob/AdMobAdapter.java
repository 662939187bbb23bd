/*
 * Stand-in for Google Mobile Ads (play-services-ads 19) AdMobAdapter: the app names it only as the
 * key of its network extras.
 */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
