package autopush.api;

import api.result.ApiResult;
import api.result.ResultBody;

/**
 * Response that wraps the actual result body in a generic service result.
 */
public final class AutoPushResponse extends ApiResult {

    /**
     * Bound to the "ServiceResult" key of the response.
     */
    @qa.a_2
    @qa.c_2("ServiceResult")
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
