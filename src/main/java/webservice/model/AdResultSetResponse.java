/*
 * Gson model for the service result body, which holds the AdResultSet wrapper.
 */
package webservice.model;

import api.result.ResultBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AdResultSetResponse extends ResultBody {

    @SerializedName("AdResultSet")
    @Expose
    public AdWrapper adResultSet;
}
