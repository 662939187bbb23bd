/*
 * Top-level Gson model for a geo response. getResult gives ApiResult callers the "ServiceResult"
 * object, which is null when that key is absent.
 */
package geo;

import api.result.ApiResult;
import api.result.ResultBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class GeoResponse extends ApiResult {

    @Expose
    @SerializedName(value = "ServiceResult")
    public GeoServiceResult serviceResult;

    @Override
    public final ResultBody getResult() {
        return serviceResult;
    }
}
