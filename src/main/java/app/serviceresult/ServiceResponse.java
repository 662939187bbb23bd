/*
 * Gson response whose ServiceResult body has no fields beyond ResultBody; getResult returns that
 * body as the response's result.
 */
package app.serviceresult;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ApiResult;
import api.result.ResultBody;

public final class ServiceResponse extends ApiResult {

    @Expose
    @SerializedName("ServiceResult")
    public ServiceResultData serviceResult;

    @Override
    public ResultBody getResult() {
        return serviceResult;
    }
}
