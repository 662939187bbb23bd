/*
 * Groups a SubscriptionMapper and the JSON API into one object, with no behavior of its own.
 */
package account2;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

public final class SubscriptionRepository {

	@SuppressWarnings("FieldCanBeLocal")
	public final SubscriptionMapper subscriptionMapper;
	public final TeldetecJsonApi api;

	public SubscriptionRepository(SubscriptionMapper subscriptionMapper, TeldetecJsonApi api) {
		this.subscriptionMapper = subscriptionMapper;
		this.api = api;
	}
}
