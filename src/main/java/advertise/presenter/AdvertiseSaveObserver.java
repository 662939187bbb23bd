/*
 * Receives a newly issued ad number, stores it on the presenter's ad and starts the upload. On
 * failure it hides the overlay and shows the presenter's error message, so no upload starts
 * without a number.
 */
package advertise.presenter;

import app.model.struct.TextValue;
import app.rx.CallObserver;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseFragment;

public final class AdvertiseSaveObserver implements CallObserver
{
	public final AdvertisePresenter presenter;
	
	public AdvertiseSaveObserver(final AdvertisePresenter presenter)
	{
		this.presenter = presenter;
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
		final TextValue value = (TextValue) obj;
		presenter.ad.setAdNumber(value.text);
		AdvertisePresenter.startUpload(presenter);
	}
}
