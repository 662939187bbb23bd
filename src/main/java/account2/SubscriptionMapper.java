/*
 * Converts server subscription flags into a ToggleSet. The three flags are copied in a fixed
 * order. A null info returns a default ToggleSet with nothing copied.
 */
package account2;

import app.settings.ToggleSet;
import app.subscriptions.SubscriptionsInfo;

public final class SubscriptionMapper {

	public static ToggleSet toToggleSet(SubscriptionsInfo info) {
		ToggleSet toggleSet = new ToggleSet();
		// With a null info, the ToggleSet keeps its default field values.
		if (info != null) {
			toggleSet.sync = info.isSubscribeNewsletter;
			toggleSet.notify = info.isSubscribeNotificationsAd;
			toggleSet.hidden = info.isSubscribeNotificationsAbo;
		}
		return toggleSet;
	}
}
