package app.ads;

import api.result.ApiResult;
import api.result.ResultBody;

public final class DetailResponse extends ApiResult {

    @qa.a_2
    @qa.c_2("ServiceResult")
    public DetailServiceResult serviceResult;
    /**
     * Returns the field as is, so the result is null until it is set.
     */
    @Override
    public final ResultBody getResult()
    {
        return serviceResult;
    }
}
