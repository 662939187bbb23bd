package account;

import api.result.ApiResult;
import api.result.ResultBody;

/**
 * new password send response
 */
public final class SendPasswordResponse extends ApiResult {

    @qa.a_2
    @qa.c_2("ServiceResult")
    public SendPasswordServiceResult serviceResult;

    /**
     * Returns the serviceResult field as is, so it may be null.
     */
    @Override
    public ResultBody getResult() {
        return serviceResult;
    }
}
