/*
 * Wraps the ad-list reply of the JSON web service, where Gson fills a ServiceResult holding an
 * AdResultSet. Callers read the set through getAdResultSet, or call hasResults before walking it.
 * The Builder assembles the same shape in code and stores the service info directly on the new
 * result wrapper.
 */
package de.teldetec.kleinanzeigen.data.webservice.entity.ad.adlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.ServiceInfoEntity;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResultSet;

public class AdListResponse extends AbstractJsonApiResponse {

    @Expose
    @SerializedName("ServiceResult")
    private ServiceResultEntity serviceResult;

    public AdListResponse() {
    }

    /**
     * Unlike the ad-detail builder, this puts the service info onto the result wrapper instead of
     * calling a setter on the response.
     */
    private AdListResponse(final Builder builder) {
        serviceResult = new ServiceResultEntity();
        serviceResult.serviceInfo = builder.serviceInfo;
        serviceResult.adResultSet = builder.adResultSet;
    }

    @Override
    protected ServiceResultEntity getServiceResult() {
        return serviceResult;
    }

    public AdResultSet getAdResultSet() {
        ServiceResultEntity serviceResult = getServiceResult();
        return serviceResult != null ? serviceResult.adResultSet : null;
    }

    /**
     * Order matters: each null check guards the dereference after it, so a response without
     * ServiceResult or without AdResultSet gives false instead of throwing.
     */
    public boolean hasResults() {
        return getServiceResult() != null &&
                getServiceResult().adResultSet != null &&
                !this.getServiceResult().adResultSet.getListAdResult().isEmpty();
    }

    public final static class Builder {
        private AdResultSet adResultSet;
        private ServiceInfoEntity serviceInfo;

        public Builder(ServiceInfoEntity serviceInfo) {
            this.serviceInfo = serviceInfo;
        }

        public Builder adResultSet(AdResultSet adResultSet) {
            this.adResultSet = adResultSet;
            return this;
        }

        public AdListResponse build() {
            return new AdListResponse(this);
        }
    }
}
