/*
 * Top-level Gson model of the login-token response; the "ServiceResult" object is read into
 * serviceResult and exposed through getResult.
 */
package app.login.token;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ApiResult;
import api.result.ResultBody;

/**
 * {
 *   "ServiceResult": {
 *     "GetLoginTokenResult": {
 *       "token": "<token>"
 *     }
 *   }
 * }
 */
public final class GetLoginTokenResponse extends ApiResult {

	@Expose
	@SerializedName("ServiceResult")
	public LoginTokenResult serviceResult;

	@Override public ResultBody getResult() {
		return serviceResult;
	}
}
