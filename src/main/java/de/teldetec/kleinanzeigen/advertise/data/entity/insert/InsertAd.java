/*
 * Gson-mapped ad record returned inside InsertAdResultSet after an insert, with ad number,
 * customer id, password, url, proofreading value and whether a customer was created.
 */
package de.teldetec.kleinanzeigen.advertise.data.entity.insert;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Entity describing the "Ad" object of the REST API.
 */
public class InsertAd {

    @Expose
    @SerializedName("adnumber")
    public String adnumber;

    @Expose
    @SerializedName("customerid")
    public String customerid;

    @Expose
    @SerializedName("password")
    public String password;

    @Expose
    @SerializedName("url")
    public String url;

    @Expose
    @SerializedName("proofreading")
    public String proofreading;

    /**
     * This is a boxed Boolean, so it stays null rather than false when the key is absent.
     */
    @Expose
    @SerializedName("customercreated")
    public Boolean customercreated;

}
