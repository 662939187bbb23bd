/*
 * Top-level reply to saving a registration. Gson fills serviceResult from the ServiceResult key,
 * and getServiceResult exposes that object to the base response for its checks.
 */
package de.teldetec.kleinanzeigen.gallalin.data.entity.registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

public class SaveRegistrationResponse extends AbstractJsonApiResponse {

    @SerializedName("ServiceResult")
    @Expose
    public ServiceResultEntity serviceResult;

    public SaveRegistrationResponse() {
    }

    /**
     * Builds a reply by hand around a result, for example one made with
     * ServiceResultEntity.Builder.
     */
    public SaveRegistrationResponse(ServiceResultEntity serviceResult) {
        this.serviceResult = serviceResult;
    }

    @Override
    protected AbstractServiceResultEntity getServiceResult() {
        return serviceResult;
    }

}
