package de.teldetec.kleinanzeigen.advertise.data.entity.cusinfoforinsert;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Entity describing the "CustInfoForInsert" object of the REST API.
 */
public class CusInfoForInsertResultEntity {

    /**
     * Primitive booleans default to false when the key is missing from the JSON.
     */
    @Expose
    @SerializedName("showNewsletterRegistration")
    public boolean showNewsletterRegistration;

    @Expose
    @SerializedName("showUwgNotification")
    public boolean showUwgNotification;

}
