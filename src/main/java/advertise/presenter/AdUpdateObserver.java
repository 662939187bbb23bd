/*
 * Handles the result of updating an existing ad, following the new-ad flow but without the
 * published flag or the credit refresh. On success it records upload timing and an update event,
 * and forces a contact sync when a phone is set. It takes the server message as the error message
 * for status "10" and saves the returned ad fields through the presenter. Errors go straight to
 * the presenter's handler.
 */
package advertise.presenter;

import android.text.TextUtils;

import app.model.struct.FormData;
import app.rx.CallObserver;

public final class AdUpdateObserver implements CallObserver
{
	public final AdvertisePresenter presenter;
	public final long startTime;
	
	public AdUpdateObserver(final AdvertisePresenter presenter, final long startTime)
	{
		this.presenter = presenter;
		this.startTime = startTime;
	}
	
	@Override
	public final void onCompleted()
	{
	}
	
	@Override
	public final void onError(final Throwable t)
	{
		// Unlike AdPostObserver, the ad number is left in place on failure, so a retry still takes
		// the update path.
		AdvertisePresenter.handleError(presenter, t);
	}
	
	@Override
	public final void onNext(final Object obj)
	{
		final FormData response = (FormData) obj;
		presenter.tracker.trackTiming("Ads", "Update Ad Picture Upload Complete", AdvertisePresenter.buildUploadKey(presenter), System.currentTimeMillis() - startTime);
		presenter.tracker.trackEvent("Ads", "Update Ad Posted", presenter.getAdId());
		if (!TextUtils.isEmpty(presenter.ad.phone))
		{
			presenter.session.getPreferences().edit().putBoolean("contactForceSync", true).apply();
		}
		
		if ("10".equals(response.statusCode))
		{
			presenter.errorMessage = response.message;
		}
		
		AdvertisePresenter.saveAd(presenter, response.adId, response.adNumber, response.linkUrl, response.headline, response.status);
	}
}
