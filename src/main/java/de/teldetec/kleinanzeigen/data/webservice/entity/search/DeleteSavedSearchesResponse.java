/*
 * Response body for deleting saved searches. It binds "ServiceResult" into the ServiceResultEntity
 * imported from the advertise update package, not one from this package, and adds no validity
 * check beyond the inherited one.
 */
package de.teldetec.kleinanzeigen.data.webservice.entity.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.advertise.data.entity.update.ServiceResultEntity;
import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

public class DeleteSavedSearchesResponse extends AbstractJsonApiResponse {

    @SerializedName("ServiceResult")
    @Expose
    public ServiceResultEntity serviceResult;

    public DeleteSavedSearchesResponse() {
    }

    /**
     * Lets a response be built directly from an existing result instead of through Gson.
     */
    public DeleteSavedSearchesResponse(ServiceResultEntity serviceResult) {
        this.serviceResult = serviceResult;
    }

    @Override
    protected AbstractServiceResultEntity getServiceResult() {
        return serviceResult;
    }
}
