/*
 * Top-level Gson response that reads its body from the "ServiceResult" key and returns that body
 * as the generic result, which is null when the key is absent.
 */
package app.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ServiceResponse extends api.result.ApiResult {

    @Expose @SerializedName("ServiceResult")
    public ServiceResult serviceResult;

    @Override
    public final api.result.ResultBody getResult() {
        return serviceResult;
    }
}
