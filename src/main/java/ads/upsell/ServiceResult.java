/*
 * Result body carrying the UpsellOptions object read from the UpsellOptions key.
 */
package ads.upsell;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ResultBody;

public final class ServiceResult extends ResultBody {

    @Expose
    @SerializedName("UpsellOptions")
    public UpsellOptions upsellOptions;

}
