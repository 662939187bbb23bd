/*
 * Gson envelope for a legal-info response: the ServiceResult object is parsed into serviceResult
 * and handed out as the generic result body.
 */
package app.legal;

import api.result.ApiResult;
import api.result.ResultBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ServiceResponse extends ApiResult {

    @Expose
    @SerializedName("ServiceResult")
    public ServiceResultInfo serviceResult;

    @Override
    public final ResultBody getResult() {
        return serviceResult;
    }
}
