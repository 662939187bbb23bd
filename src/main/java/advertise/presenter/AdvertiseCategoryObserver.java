/*
 * Receives the structured block set for a category and records each entry's selected option values
 * into the set's value map. It then hands the set to the advertise fragment and hides the loading
 * overlay. On error it only hides the overlay.
 */
package advertise.presenter;

import app.model.struct.ElvoTec;
import app.model.struct.ElvoTecEntry;
import app.model.struct.ElvoTecOption;
import app.model.struct.ElvoTecSet;
import app.rx.CallObserver;
import app.ui.base.BaseViewStub;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseFragment;

public final class AdvertiseCategoryObserver implements CallObserver
{
	public final AdvertisePresenter presenter;
	
	public AdvertiseCategoryObserver(final BaseViewStub stub)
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
		final ElvoTecSet blockSet = (ElvoTecSet) obj;
		for (final ElvoTec block : blockSet.blocks)
		{
			for (final ElvoTecEntry entry : block.entries)
			{
				// Entries without options are skipped. Every selected option of an entry is
				// written under the same key, the entry's block id.
				if (entry.options.size() > 0)
				{
					for (final ElvoTecOption option : entry.options)
					{
						if (option.selected)
						{
							blockSet.valueMap.put(entry.blockId, option.optionValue);
						}
					}
				}
			}
		}
		
		((AdvertiseFragment) presenter.view).setStructBlocks(blockSet);
		((AdvertiseFragment) presenter.view).setOverlayVisible(false);
	}
}
