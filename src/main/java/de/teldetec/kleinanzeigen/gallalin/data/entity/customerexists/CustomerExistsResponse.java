/*
 * Top-level reply to the customer-exists query. Gson places the JSON object found under
 * ServiceResult into serviceResult, and getServiceResult hands that object to the shared base
 * response so its checks can read it.
 */
package de.teldetec.kleinanzeigen.gallalin.data.entity.customerexists;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponse;

public class CustomerExistsResponse extends AbstractJsonApiResponse {

    @SerializedName("ServiceResult")
    @Expose
    public CustomerExistsServiceResultEntity serviceResult;

    public CustomerExistsResponse() {
    }

    /**
     * Builds a reply by hand around a ready result, without parsing any JSON.
     */
    public CustomerExistsResponse(CustomerExistsServiceResultEntity serviceResult) {
        this.serviceResult = serviceResult;
    }

    @Override
    protected CustomerExistsServiceResultEntity getServiceResult() {
        return serviceResult;
    }
}
