/*
 * Deferred action that sends one subscription update for a customer when called. It routes the
 * response through a SubscriptionUpdateHandler that holds the same holder.
 */
package account2;

import functions.CallableAction;
import app.handlers.SubscriptionUpdateHandler;

public final class SubscriptionUpdateCall implements CallableAction {

	public final SubscriptionUpdateHolder holder;

	public final String customerNumber;
	public final String securityKey;
	public final boolean subscribeNewsletter;
	public final boolean subscribeNotificationsAd;
	public final boolean subscribeNotificationsAbo;

	public SubscriptionUpdateCall(SubscriptionUpdateHolder holder, String customerNumber, String securityKey, boolean subscribeNewsletter, boolean subscribeNotificationsAd, boolean subscribeNotificationsAbo) {
		this.holder = holder;
		this.customerNumber = customerNumber;
		this.securityKey = securityKey;
		this.subscribeNewsletter = subscribeNewsletter;
		this.subscribeNotificationsAd = subscribeNotificationsAd;
		this.subscribeNotificationsAbo = subscribeNotificationsAbo;
	}

	@Override
	public Object call() {
		// Each boolean is sent as 1 or 0. For example, newsletter true, ad false and abo true are
		// sent as 1, 0, 1.
		return this.holder.api.gallaLinUpdateSubscription(this.customerNumber, this.securityKey, this.subscribeNewsletter ? 1 : 0, this.subscribeNotificationsAd ? 1 : 0, this.subscribeNotificationsAbo ? 1 : 0).flatMap(new SubscriptionUpdateHandler(1, this.holder));
	}
}
