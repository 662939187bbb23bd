/*
 * Top-level Gson model of the update-subscriptions response; it returns its body through getResult
 * and offers the same completeness check as the fetch response.
 */
package app.subscriptions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ApiResult;
import api.result.ResultBody;

/**
 * {
 *   "ServiceResult": {
 *     "UpdateSubscriptionResult": {
 *       "sendNewsletter": false,
 *       "sendReminderAd": false,
 *       "sendReminderAbo": false
 *     }
 *   }
 * }
 */
public final class UpdateSubscriptionsResponse extends ApiResult {

	@Expose
	@SerializedName("ServiceResult")
	public UpdateSubscriptionResult serviceResult;

	@Override public ResultBody getResult() {
		return serviceResult;
	}

	/**
	 * Same rule as for fetching, success plus three non-null flags; e.g. a response lacking
	 * sendReminderAbo gives false even when the call succeeded.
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
