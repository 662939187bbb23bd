/*
 * Groups the AdMob sizes a banner may accept: MEDIUM and LARGE extend SMALL with taller formats,
 * and DEBUG allows only the standard banner.
 */
package de.teldetec.flavor.banners;

import com.google.android.gms.ads.AdSize;

public enum BannerSize {
    SMALL(AdSize.BANNER, AdSize.LARGE_BANNER, AdSize.FLUID),
    MEDIUM(AdSize.BANNER, AdSize.LARGE_BANNER, AdSize.FLUID, AdSize.MEDIUM_RECTANGLE, new AdSize(336, 280),
            new AdSize(320, 480)),
    LARGE(AdSize.BANNER, AdSize.LARGE_BANNER, AdSize.FLUID, AdSize.MEDIUM_RECTANGLE, new AdSize(336, 280),
            new AdSize(320, 480), new AdSize(300, 600), AdSize.WIDE_SKYSCRAPER),
    DEBUG(AdSize.BANNER);

    private final AdSize[] sizes;

    BannerSize(AdSize... sizes) {
        this.sizes = sizes;
    }

    /**
     * Out-of-range ids fall back to SMALL, so -1 and 4 both give SMALL.
     */
    public static BannerSize getById(final int id) {
        return (id < 0 || id >= values().length) ? BannerSize.SMALL : BannerSize.values()[id];
    }

    public AdSize[] getSizes() {
        return sizes;
    }
}
