/*
 * Maps each size tier to the Google Mobile Ads sizes a banner may accept. MEDIUM and LARGE repeat
 * SMALL's sizes and add more, LARGE also repeats all of MEDIUM's sizes, and DEBUG allows only the
 * standard banner.
 */
package app.ads2;

public enum AdSize {
    SMALL(com.google.android.gms.ads.AdSize.BANNER, com.google.android.gms.ads.AdSize.LARGE_BANNER),
    MEDIUM(com.google.android.gms.ads.AdSize.BANNER, com.google.android.gms.ads.AdSize.LARGE_BANNER, com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE, new com.google.android.gms.ads.AdSize(336, 280), new com.google.android.gms.ads.AdSize(320, 480)),
    LARGE(com.google.android.gms.ads.AdSize.BANNER, com.google.android.gms.ads.AdSize.LARGE_BANNER, com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE, new com.google.android.gms.ads.AdSize(336, 280), new com.google.android.gms.ads.AdSize(320, 480), new com.google.android.gms.ads.AdSize(300, 600), com.google.android.gms.ads.AdSize.WIDE_SKYSCRAPER),
    DEBUG(com.google.android.gms.ads.AdSize.BANNER);

    /**
     * BannerAd passes this array, unchanged, when it builds its view, so the order of the
     * constants' arguments is kept.
     */
    public final com.google.android.gms.ads.AdSize[] sizes;

    private AdSize(com.google.android.gms.ads.AdSize... sizes) {
        this.sizes = sizes;
    }
}
