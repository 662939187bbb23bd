/*
 * Re-runs a stored last search when its row is tapped. It walks from the view holder's listener to
 * the DetailQuickSearchAdapter's listener, which must be a DetailQuickSearchFragment, and works
 * through that fragment's QuickSearchController. The controller's PreferenceStore is cleared and
 * refilled from the LastSearchModel, the model is saved again through the last-search repository,
 * the search is tracked, and the results screen is opened for the fragment's activity.
 */
package search.autocomplete;

import helpers.NetworkHelper;

import android.view.View;

import app.address.Address2;
import app.contacts2.PreferenceStore;
import app.search.history.LastSearchModel;
import app.tracking2.AnalyticsTracker;

import de.teldetec.kleinanzeigen.main.presentation.view.AbstractMainActivity;
import de.teldetec.kleinanzeigen.search.presentation.view.adapter.DetailQuickSearchAdapter;
import de.teldetec.kleinanzeigen.search.presentation.view.adapter.LastSearchViewHolder;
import de.teldetec.kleinanzeigen.search.presentation.view.fragment.DetailQuickSearchFragment;

import filters.FilterMappings;

import search.presentation.QuickSearchController;

import rx.schedulers.Schedulers;

/**
 * 	Custom OnClickListener for each {@link LastSearchViewHolder}.
 */
public final class SearchClickListener implements View.OnClickListener
{
	/**
	 * Its listener is read at click time, not at construction, so a listener set later still
	 * applies.
	 */
	public final LastSearchViewHolder adapter;
	public final LastSearchModel suggestion;

	public SearchClickListener(LastSearchViewHolder adapter, LastSearchModel suggestion)
	{
		this.adapter = adapter;
		this.suggestion = suggestion;
	}

	@Override public void onClick(View v)
	{
		LastSearchViewHolder.LastSearchListener l = adapter.listener;

		// A null at either link of the listener chain makes the click do nothing.
		if(l != null)
		{
			DetailQuickSearchAdapter.DetailQuickSearchListener listener = ((DetailQuickSearchAdapter) l).listener;

			if(listener != null)
			{
				DetailQuickSearchFragment detailFrag = (DetailQuickSearchFragment) listener;

				detailFrag.mode = 3;

				QuickSearchController presenter = detailFrag.presenter;

				// Restore the stored search into the current search parameters
				String keyword = suggestion.keyword;
				AnalyticsTracker tracker = presenter.tracker;
				// The raw keyword is tracked first; the full query is tracked again further down
				// once the store has been rebuilt.
				tracker.trackQuery(keyword);
				PreferenceStore store = presenter.searchStore;
				store.clear();
				store.setKeyword(suggestion.keyword);
				store.setCategoryPath(suggestion.categoryPath);
				// Subcategory is reset to empty and photos-only to false rather than taken from
				// the model.
				store.setSubcategory("");
				store.setCategory(0, suggestion.categoryId);
				store.setOfferType(suggestion.offerType);
				store.setPriceFrom(suggestion.priceFrom);
				store.setPriceTo(suggestion.priceTo);
				store.setAdType(suggestion.adType);
				store.setPhotosOnly(false);
				String dateRange = suggestion.dateRange;
				// Named filter values become the store's integer codes through FilterMappings; a
				// null value falls back to 0 for date range and seller type and to 1 for sort
				// order.
				store.setDateRange(dateRange != null ? FilterMappings.DATE_RANGES.get(dateRange).intValue() : 0);
				String sellerType = suggestion.sellerType;
				store.setSellerType(sellerType != null ? FilterMappings.SELLER_TYPES.get(sellerType).intValue() : 0);
				String sortOrder = suggestion.sortOrder;
				store.setSortOrder(sortOrder != null ? FilterMappings.SORT_ORDERS.get(sortOrder).intValue() : 1);
				store.setRadius(suggestion.radius);

				// Ids that are not numbers are left unset
				Address2 address = new Address2();
				// Integer.valueOf throws NumberFormatException for null as well as non-numeric
				// text, so "123" becomes 123 while null or "12a" leaves the id null.
				Integer cityId = null;
				try
				{
					cityId = Integer.valueOf(suggestion.cityId);
				}
				catch(NumberFormatException e)
				{
				}
				address.cityId = cityId;
				address.city = suggestion.city;
				Integer districtId = null;
				try
				{
					districtId = Integer.valueOf(suggestion.districtId);
				}
				catch(NumberFormatException e)
				{
				}
				address.districtId = districtId;
				address.district = suggestion.district;
				Integer regionId = null;
				try
				{
					regionId = Integer.valueOf(suggestion.regionId);
				}
				catch(NumberFormatException e)
				{
				}
				address.regionId = regionId;
				address.region = suggestion.region;
				Integer zipId = null;
				try
				{
					zipId = Integer.valueOf(suggestion.zipId);
				}
				catch(NumberFormatException e)
				{
				}
				address.zipId = zipId;
				Integer countryId = null;
				try
				{
					countryId = Integer.valueOf(suggestion.countryId);
				}
				catch(NumberFormatException e)
				{
				}
				address.countryId = countryId;
				// The address is written only after every id has been parsed.
				store.setAddress(address);
				store.setModified(false);

				// The model is saved again through the last-search repository, and the resulting
				// subscription is kept on the presenter.
				presenter.saveSubscription = presenter.lastSearchRepository.save(suggestion).j(Schedulers.io()).g();
				// buildQuery and the tracking label must follow the store updates above, since
				// both read the restored settings.
				tracker.trackQuery(store.buildQuery());
				tracker.trackEvent("Search", "Search execution", "Last Search" + NetworkHelper.trackingLabel(store));
				// The presenter's view is cast to DetailQuickSearchFragment to get the activity
				// that opens the results.
				AbstractMainActivity.showSearchResults(((DetailQuickSearchFragment) presenter.view).getActivity());
			}
		}
	}
}
