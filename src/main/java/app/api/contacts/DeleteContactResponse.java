package app.api.contacts;

import api.result.ApiResult;
import api.result.ResultBody;

import qa.a_2;
import qa.c_2;

/**
 * Reply whose "ServiceResult" is returned as the result body.
 */
public final class DeleteContactResponse extends ApiResult {
    @a_2
    @c_2("ServiceResult")
    public DeleteContactResult serviceResult;

    @Override
    public final ResultBody getResult() {
        return serviceResult;
    }
}
