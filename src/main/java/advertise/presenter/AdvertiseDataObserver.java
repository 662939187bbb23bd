/*
 * Consumes the output of the ad load pipeline, which emits either a SubmitParams bundle or a bare
 * AdResult. For a bundle it builds the location string, chooses the continue or publish label by
 * whether a category parcel is present, merges the ad's attribute values into the block set and
 * binds the ad. A bare AdResult is bound and given the publish label. Completion clears the
 * uploading flag, refreshes the loading state and reveals the scroll view, while an error shows a
 * toast and closes the screen.
 */
package advertise.presenter;

import java.util.List;

import app.ad.parcel.BatteryStatusParcel;
import app.ads.AdAttribute;
import app.ads.AdResult;
import app.model.struct.ElvoTecSet;
import app.rx.CallObserver;
import app.text.TextHelper;
import app.ui.base.BaseViewStub;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseFragment;

public final class AdvertiseDataObserver implements CallObserver<Object>
{
	public final AdvertisePresenter presenter;
	
	public AdvertiseDataObserver(final BaseViewStub stub)
	{
		this.presenter = stub;
	}
	
	@Override
	public final void onCompleted()
	{
		presenter.isUploading = false;
		AdvertisePresenter.updateLoadingState(presenter);
		
		/* show advert view */
		((AdvertiseFragment) presenter.view).setScrollViewHidden(false);
	}
	
	@Override
	public final void onError(final Throwable e)
	{
		((AdvertiseFragment) presenter.view).showToast(R.string.ad_cannot_be_loaded);
		((AdvertiseFragment) presenter.view).listener.close();
	}
	
	@Override
	public final void onNext(final Object obj)
	{
		if (obj instanceof AdvertisePresenter.SubmitParams)
		{
			final AdvertisePresenter.SubmitParams params = (AdvertisePresenter.SubmitParams) obj;
			
			final AdResult result = params.ad;
			final ElvoTecSet blockSet = params.blockSet;
			
			result.buildLocationString();
			
			final BatteryStatusParcel battery = params.statusParcel;
			
			if (battery != null)
			{
				((AdvertiseFragment) presenter.view).pendingCategory = battery;
				((AdvertiseFragment) presenter.view).showContinueLabel();
			}
			else
			{
				((AdvertiseFragment) presenter.view).showPublishLabel();
			}
			
			// Struct blocks are pushed to the view only when a block set exists and the ad has
			// struct data; otherwise no blocks are set here.
			if (blockSet != null && result.hasStructData())
			{
				final List<AdAttribute> structData = result.getStructDataList();
				
				if (structData != null)
				{
					for (final AdAttribute attribute : structData)
					{
						// An existing value for a type, whether already in the block set or from
						// an earlier attribute, gets the new value appended after a comma. For
						// example, values "red" then "blue" for one type give "red,blue", while
						// the first value is stored as is.
						final String existingValue = blockSet.valueMap.get(attribute.getType());
						if (existingValue != null)
						{
							blockSet.valueMap.put(attribute.getType(), TextHelper.concat(existingValue, ",").append(attribute.getValue()).toString());
						}
						else
						{
							blockSet.valueMap.put(attribute.getType(), attribute.getValue());
						}
					}
				}
				
				((AdvertiseFragment) presenter.view).setStructBlocks(blockSet);
			}
			
			((AdvertiseFragment) presenter.view).bindAd(result);
		}
		else if (obj instanceof AdResult)
		{
			final AdResult result = (AdResult) obj;
			
			((AdvertiseFragment) presenter.view).bindAd(result);
			
			((AdvertiseFragment) presenter.view).showPublishLabel();
		}
	}
}
