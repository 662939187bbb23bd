package account;

import api.result.ApiResult;
import api.result.ResultBody;

/**
 * Password change response
 */
public final class ChangePasswordResponse extends ApiResult {

    @qa.a_2
    @qa.c_2("ServiceResult")
    public ChangePasswordServiceResult serviceResult;

    /**
     * Returns the serviceResult field as is, so it may be null.
     */
    @Override
    public ResultBody getResult() {
        return serviceResult;
    }
}
