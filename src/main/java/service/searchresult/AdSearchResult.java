/*
 * Search response that wraps an AdServiceResult. getAdResultSet() returns that result's
 * SearchResult, or null when either is missing. hasAds() is true only when both are present and
 * getAdResults() is non-empty; a null list from getAdResults() would throw here.
 */
package service.searchresult;

import qa.a_2;
import qa.c_2;

import api.result.ApiResult;
import api.result.ResultBody;

import app.ads.SearchResult;

public final class AdSearchResult extends ApiResult {

    @a_2 @c_2("ServiceResult")
    private AdServiceResult serviceResult;

    public AdSearchResult() {
    }


    @Override
    public ResultBody getResult() {
        return serviceResult;
    }



    public SearchResult getAdResultSet() {

        if (serviceResult != null) {
            return serviceResult.adResultSet;
        }

        return null;
    }


    public boolean hasAds() {

        if (serviceResult != null) {
            final SearchResult rs = serviceResult.adResultSet;
            if (rs != null) {
                return !rs.getAdResults().isEmpty();
            }
        }

        return false;
    }

}
