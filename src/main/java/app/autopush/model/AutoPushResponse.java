package app.autopush.model;

import api.result.ApiResult;
import api.result.ResultBody;

public final class AutoPushResponse extends ApiResult {
    @qa.a_2
    @qa.c_2("ServiceResult")
    public AutoPushCreditResult serviceResult;

    /**
     * Returns serviceResult as is, so it is null when unset.
     */
    @Override
    public final ResultBody getResult() {
        return serviceResult;
    }
}
