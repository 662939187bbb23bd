/*
 * Top level of the upsell response: Gson fills serviceResult from the ServiceResult key, and
 * getResult hands it out as the generic ResultBody.
 */
package ads.upsell;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ApiResult;
import api.result.ResultBody;

/**
 * Antwort mit den Upsell Infos.
 */
public final class PushServiceResponse extends ApiResult {
    @Expose
    @SerializedName("ServiceResult")
    public ServiceResult serviceResult;

    @Override
    public final ResultBody getResult() {
        // Returns null when the response JSON had no ServiceResult key.
        return serviceResult;
    }
}
