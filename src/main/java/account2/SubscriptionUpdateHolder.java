/*
 * Groups a SubscriptionMapper and the JSON API for subscription update calls and their handler.
 */
package account2;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

public final class SubscriptionUpdateHolder {

	public final SubscriptionMapper subscriptionMapper;

	public final TeldetecJsonApi api;

	public SubscriptionUpdateHolder(SubscriptionMapper subscriptionMapper, TeldetecJsonApi api) {
		this.subscriptionMapper = subscriptionMapper;
		this.api = api;
	}
}
