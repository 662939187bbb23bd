/*
 * Defers a password change until call runs. Then it sends the old, repeat, new and confirmation
 * passwords through the data source's API and uses ChangePasswordMapper to turn the reply into an
 * item or an error. Each call builds a new request chain.
 */
package app.password;

import functions.CallableAction;

public final class ChangePasswordCallable implements CallableAction
{
	public final PasswordDataSource source;
	public final String oldPassword;
	public final String repeatPassword;
	public final String newPassword;
	public final String confirmPassword;

	public ChangePasswordCallable(PasswordDataSource source, String oldPassword, String newPassword, String confirmPassword)
	{
		this.source = source;
		// always sent as an empty value
		this.repeatPassword = "";
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
		this.confirmPassword = confirmPassword;
	}

	@Override
	public Object call()
	{
		return source.api
				.gallaLinChangePassword(oldPassword,
						repeatPassword,
						newPassword,
						confirmPassword)
				.flatMap(new ChangePasswordMapper(source));
	}
}
