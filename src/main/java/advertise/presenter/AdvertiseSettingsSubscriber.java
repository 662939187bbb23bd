/*
 * Reacts to a flag result for the advertise screen. When the flag is enabled it posts a sticky
 * mode event and closes the screen; otherwise it goes on to load customer info. Nothing happens
 * once the presenter no longer has a view.
 */
package advertise.presenter;

import account2.AccountSubscriber;
import app.cache.AppEventBus;
import app.settings.FlagHolder;
import app.ui.base.BaseViewStub;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseFragment;
import model.holder.ModeHolder;

public final class AdvertiseSettingsSubscriber extends AccountSubscriber
{
	public final AdvertisePresenter presenter;
	
	public AdvertiseSettingsSubscriber(final BaseViewStub stub)
	{
		this.presenter = stub;
	}
	
	@Override
	public final void onNext(final Object obj)
	{
		final FlagHolder flags = (FlagHolder) obj;
		if (presenter.view != null)
		{
			if (flags.enabled)
			{
				AppEventBus.getInstance().postSticky(new ModeHolder());
				((AdvertiseFragment) presenter.view).listener.close();
			}
			else
			{
				presenter.loadCustomerInfo();
			}
		}
	}
}
