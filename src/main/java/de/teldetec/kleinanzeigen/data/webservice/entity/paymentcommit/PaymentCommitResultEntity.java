/*
 * Gson target for the "PaymentCommit" object, mapping the service's lower-case or abbreviated JSON
 * keys onto Java field names.
 */
package de.teldetec.kleinanzeigen.data.webservice.entity.paymentcommit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentCommitResultEntity {

    /**
     * Primitive, so it reads false when the key is absent from the JSON.
     */
    @SerializedName("proofread")
    @Expose
    public boolean proofRead;

    @SerializedName("adnumber")
    @Expose
    public String adNumber;

    @SerializedName("password")
    @Expose
    public String adPassword;

    @SerializedName("cusID")
    @Expose
    public String customerId;

    @SerializedName("placeID")
    @Expose
    public String placeId;

    @SerializedName("url")
    @Expose
    public String url;

    @SerializedName("text")
    @Expose
    public String text;
}
