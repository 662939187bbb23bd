/*
 * Gson response that keeps a DeleteAdServiceResultEntity under the ServiceResult key and hands it
 * to the base class through getServiceResult. It does not override isValid, so validity is decided
 * by the base class alone.
 */
package de.teldetec.kleinanzeigen.myads.data.entity.deletead;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

/**
 * Response entity for the updating an ad.
 */
public class UpdateAdResponse extends AbstractJsonApiResponse {

    @Expose
    @SerializedName("ServiceResult")
    public DeleteAdServiceResultEntity serviceResult;

    public UpdateAdResponse() {
    }

    public UpdateAdResponse(final DeleteAdServiceResultEntity serviceResult) {
        this.serviceResult = serviceResult;
    }

    @Override
    protected AbstractServiceResultEntity getServiceResult() {
        return serviceResult;
    }
}
