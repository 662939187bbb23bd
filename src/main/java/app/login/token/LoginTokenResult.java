/*
 * Unwraps the "GetLoginTokenResult" object into tokenInfo, which stays null if that key is
 * missing.
 */
package app.login.token;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ResultBody;

/**
 * {
 *   "GetLoginTokenResult": {
 *     "token": "<token>"
 *   }
 * }
 */
public final class LoginTokenResult extends ResultBody {

	@Expose
	@SerializedName("GetLoginTokenResult")
	public LoginTokenInfo tokenInfo;

}
