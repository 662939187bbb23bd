/*
 * Maps the "UpdateSubscriptionResult" object onto the same SubscriptionsInfo type used when
 * fetching, so both responses share one flag model.
 */
package app.subscriptions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ResultBody;

/**
 * {
 *   "UpdateSubscriptionResult": {
 *     "sendNewsletter": false,
 *     "sendReminderAd": false,
 *     "sendReminderAbo": false
 *   }
 * }
 */
public final class UpdateSubscriptionResult extends ResultBody {

	@Expose
	@SerializedName("UpdateSubscriptionResult")
	public SubscriptionsInfo subscriptionsInfo;
}
