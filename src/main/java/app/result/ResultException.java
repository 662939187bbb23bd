/*
 * An exception whose messages come from the result's service info. Without service info both
 * messages stay null, so getMessage returns null.
 */
package app.result;

import api.result.ApiResult;

public class ResultException extends Exception
{
	public String userMessage;
	public String message;

	public ResultException(ApiResult result)
	{
		if (result.hasServiceInfo())
		{
			userMessage = result.getServiceInfo().resultMessageUser;
			message = result.getServiceInfo().resultMessage;
		}
	}

	@Override
	public final String getMessage()
	{
		return message;
	}
}
