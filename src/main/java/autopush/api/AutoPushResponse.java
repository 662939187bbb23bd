package autopush.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ApiResult;
import api.result.ResultBody;

/**
 * Response that wraps the actual result body in a generic service result.
 */
public final class AutoPushResponse extends ApiResult {

    /**
     * Bound to the "ServiceResult" key of the response.
     */
    @Expose
    @SerializedName("ServiceResult")
    public AutoPushResult serviceResult;

    /**
     * Returns the body of the service result.
     */
    @Override
    public final ResultBody getResult() {
        // Returned as is, including null.
        return this.serviceResult;
    }

}
