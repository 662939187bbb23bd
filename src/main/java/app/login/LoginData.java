/*
 * Gson model of the login result, read from the JSON keys cusno, securitykey and elmid.
 */
package app.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class LoginData {

    @Expose
    @SerializedName("cusno")
    public String cusNo;

    @Expose
    @SerializedName("securitykey")
    public String securityKey;

    @Expose
    @SerializedName("elmid")
    public Long elmId;
}
