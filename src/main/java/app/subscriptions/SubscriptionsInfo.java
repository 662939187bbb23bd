/*
 * Subscription flags mapped from the JSON keys shown below. Boxed Booleans keep an absent key as
 * null, which tells a missing value apart from false; both hasAllSubscriptions checks depend on
 * that.
 */
package app.subscriptions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * "GetSubscriptionsResult": {
 *   "sendNewsletter": true,
 *   "sendReminderAd": true,
 *   "sendReminderAbo": true
 * }
 */
public final class SubscriptionsInfo {

	//newsletter
	@Expose
	@SerializedName("sendNewsletter")
	public Boolean isSubscribeNewsletter;

	@Expose
	@SerializedName("sendReminderAd")
	public Boolean isSubscribeNotificationsAd;

	@Expose
	@SerializedName("sendReminderAbo")
	public Boolean isSubscribeNotificationsAbo;

}
