/*
 * Top-level response wrapper: Gson fills serviceResult from the ServiceResult key, and getResult
 * returns it to ApiResult callers as a ResultBody.
 */
package app.conversation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ApiResult;
import api.result.ResultBody;

public final class ServiceResponse extends ApiResult {

    @Expose
    @SerializedName("ServiceResult")
    public ServiceResult serviceResult;

    @Override
    public final ResultBody getResult() {
        return serviceResult;
    }

}
