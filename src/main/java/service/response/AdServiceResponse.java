package service.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ApiResult;
import api.result.ResultBody;

public final class AdServiceResponse extends ApiResult {

    @Expose @SerializedName("ServiceResult")
    public ServiceResultSet serviceResult;

    public AdServiceResponse() {

    }

    /**
     * Null when no "ServiceResult" was read into serviceResult.
     */
    @Override
    public ResultBody getResult() {
        return serviceResult;
    }
}
