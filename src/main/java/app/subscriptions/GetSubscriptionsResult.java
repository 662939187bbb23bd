/*
 * Maps the "GetSubscriptionsResult" object onto SubscriptionsInfo, the ResultBody that
 * GetSubscriptionsResponse returns from getResult.
 */
package app.subscriptions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ResultBody;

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

	@Expose
	@SerializedName("GetSubscriptionsResult")
	public SubscriptionsInfo subscriptionsInfo;

}
