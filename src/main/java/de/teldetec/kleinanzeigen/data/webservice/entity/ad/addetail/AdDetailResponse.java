/*
 * Wraps the ad-detail reply of the JSON web service: Gson fills the private ServiceResult object,
 * and getAdResult hands out the AdResult inside it. The Builder assembles the same shape in code.
 * It takes a service info entity and an optional ad result, builds the result wrapper first and
 * then passes the service info to the response through the inherited setter.
 */
package de.teldetec.kleinanzeigen.data.webservice.entity.ad.addetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.ServiceInfoEntity;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;

public class AdDetailResponse extends AbstractJsonApiResponse {

    @SerializedName("ServiceResult")
    @Expose
    private ServiceResultEntity serviceResult;

    public AdDetailResponse() {
    }

    /**
     * Always creates a fresh result wrapper, so a built response has a non-null ServiceResult even
     * when adResult was never called on the builder.
     */
    private AdDetailResponse(Builder builder) {
        serviceResult = new ServiceResultEntity();
        serviceResult.adResult = builder.adResult;
    }

    @Override
    protected ServiceResultEntity getServiceResult() {
        return serviceResult;
    }

    public AdResult getAdResult() {
        // Returns null when the JSON had no ServiceResult key, instead of throwing.
        ServiceResultEntity serviceResult = getServiceResult();
        return serviceResult != null ? serviceResult.adResult : null;
    }

    public final static class Builder {
        private AdResult adResult;
        private ServiceInfoEntity serviceInfo;

        public Builder(ServiceInfoEntity serviceInfo) {
            this.serviceInfo = serviceInfo;
        }

        public Builder adResult(AdResult adResult) {
            this.adResult = adResult;
            return this;
        }

        public AdDetailResponse build() {
            final AdDetailResponse response = new AdDetailResponse(this);
            response.setServiceInfo(serviceInfo);
            return response;
        }
    }
}
