/*
 * Reply to an ad update. ServiceResult leads through AdResultSet to one UpdateAd.
 */
package de.teldetec.kleinanzeigen.advertise.data.entity.update;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

public class UpdateAdResponse extends AbstractJsonApiResponse {

    @Expose
    @SerializedName("ServiceResult")
    public ServiceResultEntity serviceResult;

    public UpdateAdResponse() {
    }

    public UpdateAdResponse(ServiceResultEntity serviceResult) {
        this.serviceResult = serviceResult;
    }

    @Override
    protected AbstractServiceResultEntity getServiceResult() {
        return serviceResult;
    }

    /**
     * On top of the inherited check, it accepts both OK and user-message result codes, the same
     * rule GetPaymentInfoResponse uses.
     */
    @Override
    public boolean isValid() {
        return super.isValid() && (isResultCodeOk() || isResultCodeUserMessage());
    }
}
