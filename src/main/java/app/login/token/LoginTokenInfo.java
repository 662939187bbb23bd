/*
 * Holds the token string, which Gson maps by field name because no @SerializedName is given.
 */
package app.login.token;

import com.google.gson.annotations.Expose;

/**
 * {
 *   "token": "<token>"
 * }
 */
public final class LoginTokenInfo {

	@Expose
	public String token;
}
