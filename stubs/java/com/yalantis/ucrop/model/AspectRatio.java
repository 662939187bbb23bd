/* Stand-in for uCrop 2.2 (com.yalantis:ucrop) AspectRatio: a width:height ratio (0:0 = the image's own). */
package com.yalantis.ucrop.model;

public final class AspectRatio {
    private final float aspectRatioX;
    private final float aspectRatioY;

    /**
     * Drops the title, which uCrop keeps for getAspectRatioTitle().
     */
    public AspectRatio(String title, float aspectRatioX, float aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
    }

    public float getAspectRatioX() {
        return aspectRatioX;
    }

    public float getAspectRatioY() {
        return aspectRatioY;
    }
}
