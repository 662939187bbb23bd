/*
 * Gson-mapped reply for the customer-info-before-insert request, whose ServiceResult holds the
 * showNewsletterRegistration and showUwgNotification flags. isValid accepts an OK or a
 * user-message result code on top of the base check.
 */
package de.teldetec.kleinanzeigen.advertise.data.entity.cusinfoforinsert;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

/**
 * Entity mapping the Json object of the CusInfoForInsert Response of the REST API.
 */
public class CusInfoForInsertResponse extends AbstractJsonApiResponse {

    /**
     * Stays null when the JSON has no ServiceResult key.
     */
    @Expose
    @SerializedName("ServiceResult")
    public ServiceResultEntity serviceResult;

    public CusInfoForInsertResponse() { }

    public CusInfoForInsertResponse(ServiceResultEntity serviceResult) {
        this.serviceResult = serviceResult;
    }

    @Override
    protected AbstractServiceResultEntity getServiceResult() {
        return serviceResult;
    }

    @Override
    public boolean isValid() {
        // Because && short-circuits, the result-code tests run only after the base check passes.
        return super.isValid() && (isResultCodeOk() || isResultCodeUserMessage());
    }
}
