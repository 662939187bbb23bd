/*
 * Ad data from an update reply. Every value, including the ad number and customer id, is held as a
 * string.
 */
package de.teldetec.kleinanzeigen.advertise.data.entity.update;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateAd {

    @Expose
    @SerializedName("adnumber")
    public String adnumber;

    @Expose
    @SerializedName("password")
    public String password;

    @Expose
    @SerializedName("customerid")
    public String customerid;

    @Expose
    @SerializedName("proofreading")
    public String proofreading;

    @Expose
    @SerializedName("url")
    public String url;
}
