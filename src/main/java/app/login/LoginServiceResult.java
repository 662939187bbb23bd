/*
 * Result body of a login response, carrying the LoginData parsed from its LoginResult key.
 */
package app.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ResultBody;

public final class LoginServiceResult extends ResultBody {

    @Expose
    @SerializedName("LoginResult")
    public LoginData loginResult;
}
