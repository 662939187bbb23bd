/*
 * Receives category details for the ad, hides the loading overlay and stores the parcel on the
 * fragment as the pending category. It shows the continue label when the parcel carries at least
 * one detail, and the publish label when details are null or empty. An error only hides the
 * overlay.
 */
package advertise.presenter;

import app.ad.parcel.BatteryStatusParcel;
import app.rx.CallObserver;
import app.ui.base.BaseViewStub;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseFragment;

public final class AdvertiseInfoObserver implements CallObserver
{
	public final AdvertisePresenter presenter;
	
	public AdvertiseInfoObserver(final BaseViewStub stub)
	{
		this.presenter = stub;
	}
	
	@Override
	public final void onCompleted()
	{
	}
	
	@Override
	public final void onError(final Throwable e)
	{
		e.getMessage();
		((AdvertiseFragment) presenter.view).setOverlayVisible(false);
	}
	
	@Override
	public final void onNext(final Object obj)
	{
		final BatteryStatusParcel dto = (BatteryStatusParcel) obj;
		((AdvertiseFragment) presenter.view).setOverlayVisible(false);
		((AdvertiseFragment) presenter.view).pendingCategory = dto;
		
		boolean structPresent = dto.details != null && dto.details.size() > 0;
		
		if (structPresent)
		{
			((AdvertiseFragment) presenter.view).showContinueLabel();
		}
		else
		{
			((AdvertiseFragment) presenter.view).showPublishLabel();
		}
	}
}
