/*
 * An ApiResult whose JSON "ServiceResult" object is read by Gson into a DeviceInfo and returned by
 * getResult.
 */
package app.service.result;

import api.result.ApiResult;
import api.result.ResultBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ServiceResultHolder extends ApiResult {

    @Expose
    @SerializedName("ServiceResult")
    public DeviceInfo serviceResult;

    @Override
    public final ResultBody getResult() {
        return serviceResult;
    }
}
