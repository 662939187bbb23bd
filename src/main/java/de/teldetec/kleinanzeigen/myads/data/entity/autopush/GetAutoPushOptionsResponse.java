/*
 * Top-level Gson response for the auto-push options request. It wraps the ServiceResult that
 * carries the upsell options and plugs that result into the base class's validity checks.
 */
package de.teldetec.kleinanzeigen.myads.data.entity.autopush;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

public class GetAutoPushOptionsResponse extends AbstractJsonApiResponse {

    @Expose
    @SerializedName("ServiceResult")
    public ServiceResultEntity serviceResult;

    public GetAutoPushOptionsResponse() {
    }

    public GetAutoPushOptionsResponse(final ServiceResultEntity serviceResult) {
        this.serviceResult = serviceResult;
    }

    /**
     * Hands the base class the result to inspect. This is null when the JSON has no ServiceResult
     * key.
     */
    @Override
    protected AbstractServiceResultEntity getServiceResult() {
        return serviceResult;
    }

    /**
     * The response is valid only when the base checks pass and the result code is either OK or a
     * user-message code, so both codes are accepted here.
     */
    @Override
    public boolean isValid() {
        return super.isValid()
                && (isResultCodeOk() || isResultCodeUserMessage());
    }

}
