/*
 * Gson target for the authentication result.
 */
package de.teldetec.kleinanzeigen.gallalin.data.entity.authenticate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** This entity contains all data that is contained in the AuthenticateResult JSON object.*/
public class AuthenticateResultEntity {

    @Expose @SerializedName(value = "firstname")
    public String firstName;

    @Expose @SerializedName(value = "lastname")
    public String lastName;

    /**
     * The alternate names let Gson fill this field from "cusno" or "cusNO"; the same applies to
     * the next two fields.
     */
    @Expose @SerializedName(value = "cusno", alternate = "cusNO")
    public String cusNo;

    @Expose @SerializedName(value = "securitykey", alternate = "securityKey")
    public String securityKey;

    @Expose @SerializedName(value = "elmid", alternate = "elmID")
    public Long elmId;

    /**
     * Stays null when the reply omits it, because it is a boxed Boolean.
     */
    @Expose
    public Boolean changePassword;
}
