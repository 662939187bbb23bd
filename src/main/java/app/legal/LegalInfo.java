/*
 * Gson model of three legal texts; termsOfService is read from the JSON key termsofservice.
 */
package app.legal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class LegalInfo {

    @Expose
    public String imprint;

    @Expose
    public String security;

    @SerializedName("termsofservice")
    @Expose
    public String termsOfService;
}
