/*
 * A ResultException that also keeps the failed ApiResult and whether the caller flagged the
 * failure as a network error.
 */
package app.result;

import api.result.ApiResult;

public final class ApiResultException extends ResultException
{
	public final ApiResult result;
	public final boolean isNetworkError;

	public ApiResultException(ApiResult result, boolean isNetworkError)
	{
		super(result);
		this.result = result;
		this.isNetworkError = isNetworkError;
	}
}
