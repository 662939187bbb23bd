/*
 * Binds the "ServiceResult" JSON key to an AutoPushCreditResult and hands it to ApiResult as the
 * body its accessors inspect.
 */
package api.result;

import app.autopush.model.AutoPushCreditResult;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public final class ServiceResultWrapper extends ApiResult {

    @Expose
    @SerializedName("ServiceResult")
    public AutoPushCreditResult serviceResult;

    @Override
    public final ResultBody getResult() {
        return serviceResult;
    }
}
