/*
 * Gson model for the ad info reply; getResult returns the "ServiceResult" body, whose "AdInfoSet"
 * object carries the ad number.
 */
package adinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ApiResult;
import api.result.ResultBody;

public final class AdInfoResult extends ApiResult {

    @Expose
    @SerializedName("ServiceResult")
    public AdInfoSetResult serviceResult;

    @Override
    public ResultBody getResult() {
        return serviceResult;
    }
}
