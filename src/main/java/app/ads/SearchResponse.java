/*
 * Wraps a JSON reply whose ServiceResult key Gson maps to serviceResult. getResult returns that
 * object as a ResultBody, or null when absent.
 */
package app.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ApiResult;
import api.result.ResultBody;

public final class SearchResponse extends ApiResult {
    @Expose
    @SerializedName("ServiceResult")
    public SearchServiceResult serviceResult;

    @Override
    public final ResultBody getResult()
    {
        return serviceResult;
    }
}
