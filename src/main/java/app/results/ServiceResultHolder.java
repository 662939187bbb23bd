package app.results;

import api.result.ApiResult;
import api.result.ResultBody;

import qa.c_2;

public final class ServiceResultHolder extends ApiResult {

    @qa.a_2
    @c_2("ServiceResult")
    public ServiceResult serviceResult;

    /**
     * Returns the field as is, so null when it was never set.
     */
    @Override
    public final ResultBody getResult() {
        return this.serviceResult;
    }


}
