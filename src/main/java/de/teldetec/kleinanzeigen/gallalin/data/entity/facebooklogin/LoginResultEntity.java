/*
 * Login data from the LoginResult JSON object, mapped from the lower-case keys cusno, elmid and
 * securitykey; elmId is a boxed Long, so an absent key stays null.
 */
package de.teldetec.kleinanzeigen.gallalin.data.entity.facebooklogin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResultEntity {

    @SerializedName("cusno")
    @Expose
    public String cusNo;

    @SerializedName("elmid")
    @Expose
    public Long elmId;

    @SerializedName("securitykey")
    @Expose
    public String securityKey;

}
