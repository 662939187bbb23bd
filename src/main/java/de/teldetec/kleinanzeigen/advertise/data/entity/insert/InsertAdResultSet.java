package de.teldetec.kleinanzeigen.advertise.data.entity.insert;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Entity describing the "AdResultSet" object of the REST API.
 */
public class InsertAdResultSet {

    /**
     * Read from the JSON key "Ad"; null when the key is absent.
     */
    @Expose
    @SerializedName("Ad")
    public InsertAd ad;

}
