/*
 * Response body mapping the "AdInfoSet" JSON object onto an AdNumber.
 */
package adinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ResultBody;

public final class AdInfoSetResult extends ResultBody {

    @Expose
    @SerializedName("AdInfoSet")
    public AdNumber adInfo;
}
