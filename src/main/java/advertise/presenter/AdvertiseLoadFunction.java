/*
 * Maps a loaded ad response to the call that fetches whatever else the edit screen still needs. It
 * copies the contact value into the ad's phone field. It then uses two flags to decide whether ad
 * info and structured blocks must be loaded for the ad's place, zipping the needed calls with the
 * ad. When neither is needed, it wraps the ad alone in a scalar call.
 */
package advertise.presenter;

import androidx.fragment.app.v0_2;
import androidx.recyclerview.widget.o_2;

import app.ads.AdResult;
import app.ads3.ServiceAdResponse;
import app.async.MultiCallbackAdapter;
import app.functions.CallFunction;
import app.rx.ApiCall;
import app.rx.scalar.ScalarCall;
import app.search3.AdvertiseBlocksCall;
import app.ui.base.BaseViewStub;

/**
 * build ApiCall's based on what's required for loading resources
 */
public final class AdvertiseLoadFunction implements CallFunction
{
	public final AdvertisePresenter presenter;
	
	public AdvertiseLoadFunction(final BaseViewStub stub)
	{
		this.presenter = stub;
	}
	
	@Override
	public final Object call(final Object obj)
	{
		final ServiceAdResponse response = (ServiceAdResponse) obj;
		final AdResult result = response.getAdResult();
		
		final boolean hasMeta = result.hasStructData();
		final boolean hasUpsells = result.hasUpsells();
		// True when the first upsell is not active or, with no upsells, when auto push is null or
		// false; it decides whether ad info is loaded.
		final boolean hasActiveUpsell;
		if (hasUpsells)
		{
			hasActiveUpsell = !result.getAdUpsellList().get(0).isActive();
		}
		else
		{
			hasActiveUpsell = !(result.getAutoPushActive() != null && result.getAutoPushActive());
		}
		
		result.phone = result.getContactValue();
		
		final ApiCall adCall = presenter.adService.loadAdInfo(result.getPlaceId(), null);
		final ApiCall metaCall = ApiCall.create(new AdvertiseBlocksCall(presenter.deleteRepository, result.getPlaceId()));
		
		// With struct data and the flag set, both calls are zipped through MultiCallbackAdapter.
		// Struct data alone zips the blocks call with the ad via v0_2, and the flag alone zips the
		// info call with the ad via o_2.
		if (hasMeta && hasActiveUpsell)
		{
			return ApiCall.zip(adCall, metaCall, new MultiCallbackAdapter(result));
			
		}
		else if (hasMeta)
		{
			return ApiCall.zip(metaCall, new ScalarCall<>(result), new v0_2());
		}
		else if (hasActiveUpsell)
		{
			return ApiCall.zip(adCall, new ScalarCall<>(result), new o_2());
		}
		else // nothing more to load
		{
			return new ScalarCall<>(result);
		}
	}
}
