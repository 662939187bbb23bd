/* Stand-in for Google Mobile Ads (play-services-ads 19) AdSize: a width and height in dp. */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize LARGE_BANNER = new AdSize(320, 100);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    public static final AdSize WIDE_SKYSCRAPER = new AdSize(160, 600);
    /** Width and height follow the ad's content (the SDK's -3 x -4 marker). */
    public static final AdSize FLUID = new AdSize(-3, -4);

    private final int width;
    private final int height;

    /**
     * Unchecked here; the SDK throws for negative sizes besides its markers.
     */
    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
