/*
 * Supplies a new SubscriptionMapper on each get, and the nested holder provides one shared
 * provider instance.
 */
package account2;

import app.provider.InstanceProvider;

public final class SubscriptionMapperProvider implements InstanceProvider {

	@Override
	public Object get() {
		return new SubscriptionMapper();
	}

	public static final class SubscriptionMapperHolder {

		/**
		 * Created once when the holder class is first used, giving a single shared provider.
		 */
		public static final SubscriptionMapperProvider INSTANCE = new SubscriptionMapperProvider();
	}
}
