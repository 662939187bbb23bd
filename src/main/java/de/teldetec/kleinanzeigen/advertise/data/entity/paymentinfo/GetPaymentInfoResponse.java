/*
 * Reply to a payment-info request. Its ServiceResult is the ServiceResultEntity from this package,
 * and that entity's PaymentInfo holds the display lines.
 */
package de.teldetec.kleinanzeigen.advertise.data.entity.paymentinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

public class GetPaymentInfoResponse extends AbstractJsonApiResponse {

    @Expose
    @SerializedName("ServiceResult")
    public ServiceResultEntity serviceResult;

    public GetPaymentInfoResponse() {
    }

    public GetPaymentInfoResponse(ServiceResultEntity serviceResult) {
        this.serviceResult = serviceResult;
    }

    @Override
    protected AbstractServiceResultEntity getServiceResult() {
        return serviceResult;
    }

    /**
     * On top of the inherited check, the result code must be OK or a user-message code. A reply
     * that only carries a message for the user still counts as valid.
     */
    @Override
    public boolean isValid() {
        return super.isValid() && (isResultCodeOk() || isResultCodeUserMessage());
    }
}
