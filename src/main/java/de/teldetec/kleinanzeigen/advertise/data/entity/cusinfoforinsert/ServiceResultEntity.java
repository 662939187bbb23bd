/*
 * Result wrapper for the customer-info call that adds the CustInfoForInsert payload to the
 * inherited result fields.
 */
package de.teldetec.kleinanzeigen.advertise.data.entity.cusinfoforinsert;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

/**
 * Entity describing the "ServiceResult" object of the REST API.
 */
public class ServiceResultEntity extends AbstractServiceResultEntity {

    /**
     * The JSON key keeps the t that the Java names drop, so the key must match exactly or this
     * field stays null.
     */
    @Expose
    @SerializedName("CustInfoForInsert")
    public CusInfoForInsertResultEntity cusInfoForInsertResult;

}
