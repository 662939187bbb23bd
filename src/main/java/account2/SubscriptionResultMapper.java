/*
 * Function whose behavior is picked by kind. It checks a server response and returns an ApiCall.
 * On success that call carries the mapped value, and on failure it carries an ApiResultException.
 * The exception holds the response and a flag set from the check that failed first.
 */
package account2;

import account.SendPasswordResponse;
import app.function.ValueFunction;
import app.model2.ParcelableItem;
import app.result.ApiResultException;
import app.rx.ApiCall;
import app.rx.ValueCall;
import app.settings.ToggleSet;
import app.subscriptions.GetSubscriptionsResponse;

/**
 * Maps a subscriptions response onto a {@link ToggleSet} (kind 0) or a send-password response onto a
 * {@link ParcelableItem} (any other kind).
 */
public final class SubscriptionResultMapper implements ValueFunction {

	public final int kind;

	@SuppressWarnings("FieldCanBeLocal")
	public final Object dependency;

	public SubscriptionResultMapper(int kind, Object dependency) {
		this.kind = kind;
		this.dependency = dependency;
	}

	@Override
	public Object call(Object value) {
		switch (this.kind) {
			case 0: {
				GetSubscriptionsResponse response = (GetSubscriptionsResponse) value;

				// The flag is true only when some subscriptions are missing. With all
				// subscriptions present but no result, the flag is false.
				return response.hasAllSubscriptions() && response.hasResult() ?
							new ValueCall<ToggleSet>(SubscriptionMapper.toToggleSet(response.serviceResult.subscriptionsInfo)) :
							ApiCall.error(new ApiResultException(response, !response.hasAllSubscriptions()));
			}
			default: {
				final SendPasswordResponse response = (SendPasswordResponse) value;

				if (response.isStatusOk() && response.hasResult()) {
					ParcelableItem item = new ParcelableItem();
					item.message = response.getMessage();
					// A null serviceResult or sendPasswordResult would throw here, although
					// hasResult passed.
					item.success = response.serviceResult.sendPasswordResult.success;
					return new ValueCall<ParcelableItem>(item);
				}
				// The flag is true when the status is not OK. With an OK status but no result, the
				// flag is false.
				return ApiCall.error(new ApiResultException(response, !response.isStatusOk()));
			}
		}
	}
}
