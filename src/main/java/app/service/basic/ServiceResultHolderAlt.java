/*
 * An ApiResult whose JSON "ServiceResult" object is mapped by Gson into a ServiceResultBody, which
 * getResult returns.
 */
package app.service.basic;

import api.result.ApiResult;
import api.result.ResultBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ServiceResultHolderAlt extends ApiResult {

    @Expose
    @SerializedName("ServiceResult")
    public ServiceResultBody serviceResult;

    @Override
    public final ResultBody getResult() {
        return serviceResult;
    }
}
