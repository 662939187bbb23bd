package app.conversation.model;

import api.result.ApiResult;
import api.result.ResultBody;
import qa.a_2;
import qa.c_2;

/**
 * getResult hands back serviceResult as is, which may be null.
 */
public final class ServiceResponse extends ApiResult {

    @a_2
    @c_2("ServiceResult")
    public ServiceResult serviceResult;

    @Override
    public final ResultBody getResult() {
        return serviceResult;
    }

}
