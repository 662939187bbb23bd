package de.teldetec.kleinanzeigen.gallalin.data.entity.authenticate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

/** This entity contains all data that is contained in the JSON object SendPasswordResponse.ServiceResult */
public class SendPasswordServiceResultEntity extends AbstractServiceResultEntity {

    /**
     * Reuses BaseAuthenticateResultEntity, so only the success flag is read. Null if
     * "SendPasswordResult" is missing.
     */
    @Expose @SerializedName(value = "SendPasswordResult")
    public BaseAuthenticateResultEntity sendPasswordResult;
}
