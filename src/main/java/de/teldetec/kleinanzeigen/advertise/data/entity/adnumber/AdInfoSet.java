package de.teldetec.kleinanzeigen.advertise.data.entity.adnumber;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Entity describing the "AdInfoSet" object of the REST API.
 */
public class AdInfoSet {

    /**
     * Read from the JSON key "adnumber"; stays null when the key is absent.
     */
    @Expose
    @SerializedName("adnumber")
    public String adnumber;

}
