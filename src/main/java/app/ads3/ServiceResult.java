/*
 * Result body whose "AdResult" JSON member Gson maps into the public adResult field.
 */
package app.ads3;

import api.result.ResultBody;
import app.ads.AdResult;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ServiceResult extends ResultBody {

    @Expose
    @SerializedName("AdResult")
    public AdResult adResult;
}
