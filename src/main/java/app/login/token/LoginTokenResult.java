package app.login.token;

import api.result.ResultBody;

import qa.Expose;
import qa.SerializedName;

/**
 * {
 *   "GetLoginTokenResult": {
 *     "token": "<token>"
 *   }
 * }
 */
public final class LoginTokenResult extends ResultBody {

	/**
	 * Filled from the "GetLoginTokenResult" key, not from a key named after the field.
	 */
	@Expose
	@SerializedName("GetLoginTokenResult")
	public LoginTokenInfo tokenInfo;

}
