/*
 * Gson model whose "ServiceResult" JSON field is read into a UserInfoResult and returned by
 * getResult() as the ApiResult body.
 */
package app.service.result3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ApiResult;
import api.result.ResultBody;
import app.api.user.UserInfoResult;

public final class ServiceResultResponse extends ApiResult {

    @Expose
    @SerializedName("ServiceResult")
    public UserInfoResult serviceResult;

    @Override
    public final ResultBody getResult() {
        // Null when the JSON has no ServiceResult field.
        return serviceResult;
    }

}
