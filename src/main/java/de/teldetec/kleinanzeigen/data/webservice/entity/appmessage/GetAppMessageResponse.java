/*
 * Top-level response for the app message call; Gson fills the public serviceResult, or a caller
 * passes one in through the constructor.
 */
package de.teldetec.kleinanzeigen.data.webservice.entity.appmessage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

public class GetAppMessageResponse extends AbstractJsonApiResponse {

    @SerializedName("ServiceResult")
    @Expose
    public ServiceResultEntity serviceResult;

    public GetAppMessageResponse() {
    }

    public GetAppMessageResponse(ServiceResultEntity serviceResult) {
        this.serviceResult = serviceResult;
    }

    @Override
    protected AbstractServiceResultEntity getServiceResult() {
        return serviceResult;
    }

    /**
     * Adds to the inherited check: the response also needs an OK result code to count as valid.
     */
    @Override
    public boolean isValid() {
        return super.isValid() && isResultCodeOk();
    }
}
