package app.savedsearch.model;

import api.result.ApiResult;
import api.result.ResultBody;

public final class SavedSearchResponse extends ApiResult {
    @qa.a_2
    @qa.c_2("ServiceResult")
    public SavedSearchResult serviceResult;

    /**
     * Returns serviceResult unchanged, so it is null when never set.
     */
    @Override
    public final ResultBody getResult() {
        return serviceResult;
    }
}
