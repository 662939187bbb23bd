package de.teldetec.kleinanzeigen.gallalin.data.entity.authenticate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

/** This entity contains all data that is contained in the ChangePasswordResponse.ServiceResult JSON object.*/
public class ChangePasswordServiceResultEntity extends AbstractServiceResultEntity {

    /**
     * Reuses BaseAuthenticateResultEntity, so only the success flag is read. Null if
     * "ChangePasswordResult" is missing.
     */
    @Expose @SerializedName(value = "ChangePasswordResult")
    public BaseAuthenticateResultEntity changePasswordResult;
}
