/*
 * Gson model for the send-password reply; getResult returns the "ServiceResult" body, which wraps
 * a SuccessResult under "SendPasswordResult".
 */
package account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ApiResult;
import api.result.ResultBody;

/**
 * new password send response
 */
public final class SendPasswordResponse extends ApiResult {

    @Expose
    @SerializedName("ServiceResult")
    public SendPasswordServiceResult serviceResult;

    @Override
    public ResultBody getResult() {
        return serviceResult;
    }
}
