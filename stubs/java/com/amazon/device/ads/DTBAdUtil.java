/*
 * Stand-in for Amazon Publisher Services (APS/DTB) DTBAdUtil: turns a bid into the custom
 * targeting of an ad request.
 */
package com.amazon.device.ads;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import java.util.List;
import java.util.Map;

public enum DTBAdUtil {
    INSTANCE;

    public PublisherAdRequest.Builder createPublisherAdRequestBuilder(DTBAdResponse response) {
        PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
        for (Map.Entry<String, List<String>> param : response.getDefaultDisplayAdsRequestCustomParams().entrySet()) {
            builder.addCustomTargeting(param.getKey(), String.join(",", param.getValue()));
        }
        return builder;
    }
}
