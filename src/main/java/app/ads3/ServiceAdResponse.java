/*
 * Gson maps the "ServiceResult" JSON member into the result body returned by getResult;
 * getAdResult reads the ad result through that body and returns null when the body itself is null.
 */
package app.ads3;

import api.result.ApiResult;
import api.result.ResultBody;
import app.ads.AdResult;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ServiceAdResponse extends ApiResult {

    @Expose
    @SerializedName("ServiceResult")
    private ServiceResult serviceResult;

    @Override
    public final ResultBody getResult() {
        return serviceResult;
    }

    public final AdResult getAdResult() {
        if (serviceResult != null) {
            return serviceResult.adResult;
        }
        return null;
    }
}
