/*
 * Top-level auto-push response. Gson reads the "ServiceResult" member into serviceResult, and
 * getResult returns it to ApiResult callers, or null when that member was absent.
 */
package app.autopush.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ApiResult;
import api.result.ResultBody;

public final class AutoPushResponse extends ApiResult {
    @Expose
    @SerializedName("ServiceResult")
    public AutoPushCreditResult serviceResult;

    @Override
    public final ResultBody getResult() {
        return serviceResult;
    }
}
