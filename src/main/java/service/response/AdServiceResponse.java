/*
 * Top-level response whose getResult() returns the ServiceResult body holding the ad list, or null
 * if that body was never set.
 */
package service.response;

import qa.a_2;
import qa.c_2;

import api.result.ApiResult;
import api.result.ResultBody;

public final class AdServiceResponse extends ApiResult {

    @a_2 @c_2("ServiceResult")
    public ServiceResultSet serviceResult;

    public AdServiceResponse() {

    }

    @Override
    public ResultBody getResult() {
        return serviceResult;
    }
}
