/*
 * Top-level Gson model for a suggestion response. getResult gives ApiResult callers the
 * "ServiceResult" object, which is null when that key is absent.
 */
package suggest;

import api.result.ApiResult;
import api.result.ResultBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SuggestionResponse extends ApiResult {

    @Expose
    @SerializedName(value = "ServiceResult")
    public SuggestionsResult serviceResult;

    @Override
    public final ResultBody getResult() {
        return serviceResult;
    }
}
