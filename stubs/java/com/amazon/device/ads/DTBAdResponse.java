/* Stand-in for Amazon Publisher Services (APS/DTB) DTBAdResponse: the bid's targeting keys. */
package com.amazon.device.ads;

import java.util.List;
import java.util.Map;

public final class DTBAdResponse {
    private final Map<String, List<String>> customParams;

    DTBAdResponse(Map<String, List<String>> customParams) {
        this.customParams = customParams;
    }

    public Map<String, List<String>> getDefaultDisplayAdsRequestCustomParams() {
        return customParams;
    }
}
