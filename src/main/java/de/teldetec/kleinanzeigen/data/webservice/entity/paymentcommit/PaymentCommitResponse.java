/*
 * Response body for committing a payment. Gson binds the "ServiceResult" object, and its
 * "PaymentCommit" part carries the commit details.
 */
package de.teldetec.kleinanzeigen.data.webservice.entity.paymentcommit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

public class PaymentCommitResponse extends AbstractJsonApiResponse {

    @SerializedName("ServiceResult")
    @Expose
    public ServiceResultEntity serviceResult;

    public PaymentCommitResponse() {
    }

    public PaymentCommitResponse(ServiceResultEntity serviceResult) {
        this.serviceResult = serviceResult;
    }

    @Override
    protected AbstractServiceResultEntity getServiceResult() {
        return serviceResult;
    }

    /**
     * Tightens the inherited check: the base validity must hold and the result code must pass
     * either isResultCodeOk or isResultCodeUserMessage. A code that passes neither makes the
     * response invalid even when the base check succeeds.
     */
    @Override
    public boolean isValid() {
        return super.isValid() && (isResultCodeOk() || isResultCodeUserMessage());
    }
}
