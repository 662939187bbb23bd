package adinfo;

import api.result.ApiResult;
import api.result.ResultBody;

public final class AdInfoResult extends ApiResult {

    @qa.a_2
    @qa.c_2("ServiceResult")
    public AdInfoSetResult serviceResult;

    /**
     * Returns the serviceResult field as is, so it may be null.
     */
    @Override
    public ResultBody getResult() {
        return serviceResult;
    }
}
