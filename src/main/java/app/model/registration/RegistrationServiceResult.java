/*
 * Top-level Gson envelope for the registration call. The ServiceResult key maps to a
 * RegistrationResponse, which getResult exposes to ApiResult callers as their ResultBody.
 */
package app.model.registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ApiResult;
import api.result.ResultBody;

public final class RegistrationServiceResult extends ApiResult {

    @Expose
    @SerializedName(value="ServiceResult")
    public RegistrationResponse serviceResult;

    @Override
    public final ResultBody getResult() {
        return serviceResult;
    }

}
