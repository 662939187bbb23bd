/*
 * Gson model of the nested authentication data; only @Expose fields are mapped, and the first
 * three fields accept either of two key spellings.
 */
package account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AuthenticateResult {

    /**
     * Gson reads "securitykey" or "securityKey", but when serializing it always writes the primary
     * name.
     */
    @Expose
    @SerializedName(value = "securitykey", alternate = "securityKey")
    public String securityKey;

    @Expose
    @SerializedName(value = "elmid", alternate = "elmID")
    public Long elmId;

    @Expose
    @SerializedName(value = "cusno", alternate = "cusNO")
    public String cusNo;

    @Expose
    @SerializedName("firstname")
    public String firstName;

    @Expose
    @SerializedName("lastname")
    public String lastName;

    @Expose
    public Boolean changePassword;
}
