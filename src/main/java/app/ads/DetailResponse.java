/*
 * Wraps a JSON reply: Gson fills serviceResult from the ServiceResult key, and getResult returns
 * it as a ResultBody, or null if absent.
 */
package app.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ApiResult;
import api.result.ResultBody;

public final class DetailResponse extends ApiResult {

    @Expose
    @SerializedName("ServiceResult")
    public DetailServiceResult serviceResult;
    @Override
    public final ResultBody getResult()
    {
        return serviceResult;
    }
}
