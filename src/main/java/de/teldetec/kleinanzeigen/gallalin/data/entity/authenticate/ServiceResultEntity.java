package de.teldetec.kleinanzeigen.gallalin.data.entity.authenticate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

/** This entity contains all data that is contained in the JSON object AuthenticateResponse.ServiceResult */
public class ServiceResultEntity extends AbstractServiceResultEntity {

    /**
     * Null when "AuthenticateResult" is absent; AuthenticateResponse.isDataValid checks it before
     * reading its fields.
     */
    @Expose @SerializedName(value = "AuthenticateResult")
    public AuthenticateResultEntity authenticateResult;
}
