package app.subscriptions;

import api.result.ResultBody;

import qa.Expose;
import qa.SerializedName;

/**
 * {
 *   "GetSubscriptionsResult": {
 *     "sendNewsletter": true,
 *     "sendReminderAd": true,
 *     "sendReminderAbo": true
 *   }
 * }
 */
public final class GetSubscriptionsResult extends ResultBody {

	/**
	 * Null if the response has no "GetSubscriptionsResult" object.
	 */
	@Expose
	@SerializedName("GetSubscriptionsResult")
	public SubscriptionsInfo subscriptionsInfo;

}
