/*
 * Handles the result of posting a new ad. On success it records the upload timing and a posting
 * event, and flags contact data for a forced sync when the ad has a phone. It then copies the
 * status message and the published state onto the presenter, clears the cached credit value,
 * broadcasts a credits refresh and saves the returned ad fields. On failure it clears the ad
 * number and passes the error to the presenter.
 */
package advertise.presenter;

import android.text.TextUtils;

import app.cache.AppEventBus;
import app.model.struct.UploadResult;
import app.rx.CallObserver;
import model.holder.CreditsRefreshEvent;

public final class AdPostObserver implements CallObserver
{
	public final AdvertisePresenter presenter;
	/**
	 * Time at which the upload began; onNext subtracts it from the current time to report how long
	 * the upload took.
	 */
	public final long startTime;
	
	public AdPostObserver(final AdvertisePresenter presenter, final long startTime)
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
		// Clearing the number puts the ad's number back to null, which is the condition
		// AdvertiseSubmitObserver checks before requesting a fresh number on the next submit.
		presenter.ad.setAdNumber(null);
		AdvertisePresenter.handleError(presenter, t);
	}
	
	@Override
	public final void onNext(final Object obj)
	{
		final UploadResult response = (UploadResult) obj;
		presenter.tracker.trackTiming("Ads", "New Ad Picture Upload Complete", AdvertisePresenter.buildUploadKey(presenter), System.currentTimeMillis() - startTime);
		presenter.tracker.trackEvent("Ads", "New Ad Posted", presenter.getAdId());
		if (!TextUtils.isEmpty(presenter.ad.phone))
		{
			// Any nonempty phone sets the contactForceSync preference; a null or empty phone
			// leaves it as it was.
			presenter.session.getPreferences().edit().putBoolean("contactForceSync", true).apply();
		}
		
		// Only a status code of exactly "10" copies the server message into the presenter's error
		// message; other codes leave it unchanged.
		if ("10".equals(response.statusCode))
		{
			presenter.errorMessage = response.message;
		}
		
		presenter.isPublished = response.published;
		
		presenter.session.getPreferences().edit().remove("accountInfoCreditAvailable").apply();
		AppEventBus.getInstance().post(new CreditsRefreshEvent());
		
		AdvertisePresenter.saveAd(presenter, response.adId, response.adNumber, response.linkUrl, response.headline, response.status);
	}
}
