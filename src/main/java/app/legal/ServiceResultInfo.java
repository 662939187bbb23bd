/*
 * Result body whose Information JSON object Gson parses into the legal texts.
 */
package app.legal;

import api.result.ResultBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ServiceResultInfo extends ResultBody {

    @Expose
    @SerializedName("Information")
    public LegalInfo information;
}
