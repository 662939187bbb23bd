package de.teldetec.kleinanzeigen.gallalin.data.entity.authenticate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

/** This entity provides the data that is contained in a SendPasswordResponse JSON object.*/
public class SendPasswordResponse extends AbstractJsonApiResponse {

    /**
     * Bound to "ServiceResult" and returned unchanged by getServiceResult for the shared base
     * logic.
     */
    @Expose @SerializedName("ServiceResult")
    public SendPasswordServiceResultEntity serviceResult;

    @Override
    protected AbstractServiceResultEntity getServiceResult() {
        return serviceResult;
    }

}
