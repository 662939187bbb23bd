/*
 * Top-level API result whose payload is read from the JSON key ServiceResult. getResult returns
 * that payload as the generic result body.
 */
package app.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ApiResult;
import api.result.ResultBody;

public final class ServiceResponse extends ApiResult {
    @Expose @SerializedName("ServiceResult") public AppMessageResponse serviceResult;


    @Override
    public final ResultBody getResult() {
        return this.serviceResult;
    }
}
