/*
 * Top-level response for one saved search; getResult returns the "ServiceResult" member, which
 * Gson reads as a SavedSearchResult.
 */
package app.savedsearch.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ApiResult;
import api.result.ResultBody;

public final class SavedSearchResponse extends ApiResult {
    @Expose
    @SerializedName("ServiceResult")
    public SavedSearchResult serviceResult;

    @Override
    public final ResultBody getResult() {
        return serviceResult;
    }
}
