/*
 * Supplies PasswordService objects and builds a new one on every get call; InstanceHolder keeps
 * one shared provider.
 */
package app.password;

import provider.Provider;

public final class PasswordServiceProvider implements Provider<PasswordService>
{
	public static final class InstanceHolder
	{
		public static final PasswordServiceProvider INSTANCE = new PasswordServiceProvider();
	}

	@Override
	public PasswordService get()
	{
		return new PasswordService();
	}
}
