package app.response;

import api.result.ApiResult;
import api.result.ResultBody;

/**
 * Exposes serviceResult as the generic ResultBody; it is null until populated.
 */
public final class ServiceResponse extends ApiResult {
    @qa.a_2 @qa.c_2("ServiceResult") public AppMessageResponse serviceResult;


    @Override
    public final ResultBody getResult() {
        return this.serviceResult;
    }
}
