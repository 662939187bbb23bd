/*
 * Converts a change-password response into an ApiCall result for the flatMap step in
 * ChangePasswordCallable.
 */
package app.password;

import account.ChangePasswordResponse;

import functions.Func1;

import app.model2.ParcelableItem;

import app.result.ApiResultException;

import single.NetworkHelper;

import app.rx.ApiCall;

public final class ChangePasswordMapper implements Func1
{
	public final PasswordDataSource source;

	public ChangePasswordMapper(PasswordDataSource source)
	{
		this.source = source;
	}

	// Successful responses become an item, everything else an error
	@Override
	public Object call(Object value)
	{
		// The input must be a ChangePasswordResponse; any other type fails this cast with a
		// ClassCastException.
		ChangePasswordResponse response = (ChangePasswordResponse) value;
		ApiCall result;
		if (response.hasServiceInfo() && response.hasServiceResult())
		{
			ParcelableItem item = new ParcelableItem();
			item.status = response.getStatus();
			item.success = response.serviceResult.changePasswordResult.success;
			result = new NetworkHelper<>(item);
		}
		else
		{
			// isNetworkError is true only when service info is missing. A response that has
			// service info but no service result still becomes an error, with the flag set to
			// false.
			result = ApiCall.error(new ApiResultException(response, !response.hasServiceInfo()));
		}
		return result;
	}
}
