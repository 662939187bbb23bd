/*
 * Acts on the maintenance check made when an ad is submitted. If maintenance is active, it hides
 * the overlay and shows an alert that cannot be cancelled, with the state's token in its message.
 * Otherwise it records whether the ad is new. A new ad first gets a fresh number, which
 * AdvertiseSaveObserver stores before starting the upload; an ad that already has a number starts
 * uploading at once.
 */
package advertise.presenter;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.ads.AdResult;
import app.auth.AuthState;
import app.lambda.IndexedFunction;
import app.rx.CallObserver;
import app.ui.base.BaseViewStub;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseFragment;
import scheduler.android.MainScheduler;

import rx.schedulers.Schedulers;

public final class AdvertiseSubmitObserver implements CallObserver
{
	public final AdvertisePresenter presenter;
	public final AdResult advert;
	
	public AdvertiseSubmitObserver(final BaseViewStub stub, final AdResult advert)
	{
		this.presenter = stub;
		this.advert = advert;
	}
	
	@Override
	public final void onCompleted()
	{
	}
	
	@Override
	public final void onError(final Throwable e)
	{
		((AdvertiseFragment) presenter.view).setOverlayVisible(false);
		e.getMessage();
		presenter.showErrorMessage();
	}
	
	@Override
	public final void onNext(final Object obj)
	{
		final AuthState authState = (AuthState) obj;
		if (authState.enabled)
		{
			((AdvertiseFragment) presenter.view).setOverlayVisible(false);
			
			// maintenance is active
			final Fragment fragment = (AdvertiseFragment) presenter.view;
			
			final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(fragment.getActivity());
			alertBuilder.setTitle(R.string.maintenance_alert_title);
			// The token is passed as the format argument of the maintenance message string.
			final String message = fragment.getString(R.string.maintenance_advertising, authState.token);
			alertBuilder.setMessage(message);
			alertBuilder.setPositiveButton(R.string.common_button_ok, null);
			alertBuilder.setCancelable(false);
			alertBuilder.show();
		}
		else
		{
			// maintenance not active - continue with the posting
			if (advert.getAdNumber() == null)
			{
				presenter.isNewAd = true;
				// The number request runs on the io scheduler but delivers on the main scheduler,
				// because AdvertiseSaveObserver touches the view; the subscription is held on the
				// presenter.
				presenter.adNumberSubscription = presenter.cacheRepository.api.getAdNumber()
						.map(new IndexedFunction(3, presenter.cacheRepository))
						.observeOn(MainScheduler.getScheduler())
						.subscribeOn(Schedulers.io())
						.subscribe(new AdvertiseSaveObserver(presenter));
			}
			else
			{
				presenter.isNewAd = false;
				AdvertisePresenter.startUpload(presenter);
			}
		}
	}
}
