/*
 * Gson model for the authentication reply. getResult exposes the "ServiceResult" body, and
 * isAuthenticated inspects the AuthenticateResult nested inside that body.
 */
package account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ApiResult;
import api.result.ResultBody;

/**
 * Authenticate response
 */
public final class AuthenticateResponse extends ApiResult {

    @Expose
    @SerializedName("ServiceResult")
    public AuthenticateServiceResult serviceResult;

    @Override
    public ResultBody getResult() {
        return serviceResult;
    }

    /**
     * True only when the nested result exists and has non-null cusNo, securityKey and elmId; the
     * name fields and changePassword are not checked.
     */
    public boolean isAuthenticated() {
        AuthenticateResult result = serviceResult.authenticateResult;
        return result != null
                && result.cusNo != null
                && result.securityKey != null
                && result.elmId != null;
    }
}
