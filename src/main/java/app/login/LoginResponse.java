/*
 * Gson response for the login call, whose ServiceResult holds the login data that isLoggedIn
 * inspects.
 */
package app.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ApiResult;
import api.result.ResultBody;

public final class LoginResponse extends ApiResult {

    @Expose
    @SerializedName("ServiceResult")
    public LoginServiceResult serviceResult;

    @Override
    public ResultBody getResult() {
        return serviceResult;
    }

    /**
     * True only when the inherited checks pass and the login result carries all three of cusNo,
     * securityKey and elmId; a single missing one, such as a null securitykey, gives false.
     */
    public boolean isLoggedIn() {
        return hasServiceInfo() &&
                isSuccess() &&
                serviceResult.loginResult != null &&
                serviceResult.loginResult.cusNo != null &&
                serviceResult.loginResult.securityKey != null &&
                serviceResult.loginResult.elmId != null;
    }
}
