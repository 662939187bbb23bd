/*
 * Response body that maps the "AuthenticateResult" JSON object onto an AuthenticateResult.
 */
package account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ResultBody;

public final class AuthenticateServiceResult extends ResultBody{

    @Expose
    @SerializedName("AuthenticateResult")
    public AuthenticateResult authenticateResult;
}
