package app.service.result3;

import api.result.ApiResult;
import api.result.ResultBody;
import app.api.user.UserInfoResult;
import qa.a_2;
import qa.c_2;

public final class ServiceResultResponse extends ApiResult {

    @a_2
    @c_2("ServiceResult")
    public UserInfoResult serviceResult;

    /**
     * Returns the "ServiceResult" field as this response's result body.
     */
    @Override
    public final ResultBody getResult() {
        return serviceResult;
    }

}
