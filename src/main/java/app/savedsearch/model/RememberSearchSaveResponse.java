/*
 * Top-level response for saving a search; getResult exposes the "ServiceResult" member, which Gson
 * reads as a RememberSearchSaveResult.
 */
package app.savedsearch.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ApiResult;
import api.result.ResultBody;

public final class RememberSearchSaveResponse extends ApiResult {
    @Expose
    @SerializedName("ServiceResult")
    public RememberSearchSaveResult serviceResult;

    @Override
    public final ResultBody getResult() {
        return serviceResult;
    }
}
