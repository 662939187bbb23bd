package de.teldetec.kleinanzeigen.advertise.data.entity.adnumber;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

/**
 * Entity describing the "ServiceResult" object of the REST API.
 */
public class ServiceResultEntity extends AbstractServiceResultEntity {

    /**
     * Null when the response carries no "AdInfoSet" object, so check it before reading adnumber.
     */
    @Expose
    @SerializedName("AdInfoSet")
    public AdInfoSet adInfo;

}
