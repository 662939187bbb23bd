/*
 * Stand-in for Amazon Publisher Services (APS/DTB) DTBAdRequest. No bid service is rebuilt: every
 * load ends in onFailure(NO_FILL) on the main thread, and the app falls back to its plain request.
 */
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;

public final class DTBAdRequest {
    /**
     * The sizes are dropped here, whereas the SDK's request uses them for its bid.
     */
    public void setSizes(DTBAdSize... sizes) {
    }

    public void loadAd(DTBAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(
                () -> callback.onFailure(new AdError(AdError.ErrorCode.NO_FILL, "No bid: ad service not available")));
    }
}
