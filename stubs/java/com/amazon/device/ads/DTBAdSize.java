/* Stand-in for Amazon Publisher Services (APS/DTB) DTBAdSize: a slot. No bid is requested, so its size and UUID are not kept. */
package com.amazon.device.ads;

public class DTBAdSize {
    public DTBAdSize(int width, int height, String slotUuid) {
    }

    /** A full-screen slot: no fixed size. */
    public static class DTBInterstitialAdSize extends DTBAdSize {
        public DTBInterstitialAdSize(String slotUuid) {
            super(0, 0, slotUuid);
        }
    }
}
