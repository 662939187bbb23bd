/*
 * Top-level Gson response. It exposes the parsed ServiceResult through getResult for shared result
 * handling.
 */
package webservice.model;

import api.result.ApiResult;
import api.result.ResultBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ResultResponse extends ApiResult {

    @SerializedName("ServiceResult")
    @Expose
    public AdResultSetResponse serviceResult;

    /**
     * Returns null when the JSON had no ServiceResult key, so callers must check for it.
     */
    @Override
    public final ResultBody getResult() {
        return serviceResult;
    }
}
