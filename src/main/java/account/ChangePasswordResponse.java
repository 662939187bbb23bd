/*
 * Gson model for the password change reply; getResult hands back the "ServiceResult" body, whose
 * changePasswordResult carries a success flag.
 */
package account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ApiResult;
import api.result.ResultBody;

/**
 * Password change response
 */
public final class ChangePasswordResponse extends ApiResult {

    @Expose
    @SerializedName("ServiceResult")
    public ChangePasswordServiceResult serviceResult;

    @Override
    public ResultBody getResult() {
        return serviceResult;
    }
}
