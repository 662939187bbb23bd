package de.teldetec.kleinanzeigen.advertise.data.entity.insert;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

/**
 * Entity describing the "ServiceResult" object of the REST API.
 */
public class ServiceResultEntity extends AbstractServiceResultEntity {

    /**
     * Read from the JSON key "AdResultSet"; null if the response omits it.
     */
    @Expose
    @SerializedName("AdResultSet")
    public InsertAdResultSet adResultSet;

}
