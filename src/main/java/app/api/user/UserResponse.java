package app.api.user;

import api.result.ApiResult;
import api.result.ResultBody;

import qa.a_2;
import qa.c_2;

/**
 * Reply whose "ServiceResult" object is returned as the result body.
 */
public final class UserResponse extends ApiResult {
    @a_2
    @c_2("ServiceResult")
    public UserInfoResult serviceResult;

    @Override
    public final ResultBody getResult() {
        return serviceResult;
    }
}
