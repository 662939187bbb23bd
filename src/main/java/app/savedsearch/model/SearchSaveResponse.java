package app.savedsearch.model;

import api.result.ApiResult;
import api.result.ResultBody;

import webservice.model.AdResultSetResponse;

public final class SearchSaveResponse extends ApiResult {
    @qa.a_2
    @qa.c_2("ServiceResult")
    public AdResultSetResponse serviceResult;

    /**
     * Returns serviceResult unchanged, so it is null when never set.
     */
    @Override
    public final ResultBody getResult() {
        return serviceResult;
    }
}
