package de.teldetec.kleinanzeigen.gallalin.data.entity.authenticate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

/** This entity provides the data that is contained in a ChangePasswordResponse JSON object.*/
public class ChangePasswordResponse extends AbstractJsonApiResponse {

    /**
     * Bound to "ServiceResult" and returned unchanged by getServiceResult for the shared base
     * logic.
     */
    @Expose @SerializedName("ServiceResult")
    public ChangePasswordServiceResultEntity serviceResult;

    @Override
    protected AbstractServiceResultEntity getServiceResult() {
        return serviceResult;
    }

}
