package app.login;

import annotations.Expose;
import annotations.SerializedName;

import api.result.ResultBody;

/**
 * Service body of a login reply that wraps the LoginResult object.
 */
public final class LoginServiceResult extends ResultBody {

    @Expose
    @SerializedName("LoginResult")
    public LoginData loginResult;
}
