/*
 * Top-level Gson model for fetching the three subscription flags, with a check that the call
 * succeeded and that every flag arrived.
 */
package app.subscriptions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ApiResult;
import api.result.ResultBody;

/**
 * {
 *   "ServiceResult": {
 *     "GetSubscriptionsResult": {
 *       "sendNewsletter": true,
 *       "sendReminderAd": true,
 *       "sendReminderAbo": true
 *     }
 *   }
 * }
 */
public final class GetSubscriptionsResponse extends ApiResult {

	@Expose
	@SerializedName("ServiceResult")
	public GetSubscriptionsResult serviceResult;

	@Override public ResultBody getResult() {
		return serviceResult;
	}

	/**
	 * True only when isSuccess() holds and all three Booleans are non-null; a flag of false still
	 * counts as present, while a missing JSON key leaves it null and makes this false.
	 */
	public boolean hasAllSubscriptions() {
		return isSuccess()
				&& serviceResult != null
				&& serviceResult.subscriptionsInfo != null
				&& serviceResult.subscriptionsInfo.isSubscribeNewsletter != null
				&& serviceResult.subscriptionsInfo.isSubscribeNotificationsAd != null
				&& serviceResult.subscriptionsInfo.isSubscribeNotificationsAbo != null;
	}
}
