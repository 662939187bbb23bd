/*
 * Feeds an autocomplete dropdown with location suggestions fetched from the server as the user
 * types. The nested GeoFilter sends the typed text, its region and the adapter's countryCode to
 * TeldetecJsonApi.getGeoInfos and maps the reply into Address2 entries. Its publishResults then
 * swaps them into the shared items list that getCount, getItem and getView read. Each row shows an
 * address's toString text.
 */
package search.autocomplete;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.address.Address2;
import app.address.AddressList;
import app.component.ApiComponent;
import app.contacts2.PreferenceStore;
import app.core.AppComponent;
import app.service.adapter.AdRepository;
import app.service.adapter.AdServiceAdapter;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import geo.GeoResponse;

import java.util.ArrayList;

import mapping.GeoMapper;

import q8.z0_2;

import retrofit.RetrofitError;

/**
 * 	Implementation of an {@link ArrayAdapter} for formatting the suggested locations list.
 */
public final class GeoAutoCompleteAdapter extends ArrayAdapter
{
	/**
	 * Set by either constructor from the component; GeoFilter uses it for each lookup.
	 */
	public TeldetecJsonApi api;
	/**
	 * Passed as the last argument to getGeoInfos on each lookup.
	 */
	public String countryCode;
	/**
	 * Null until the first non-empty filter result is published, so until then getCount reports 0
	 * and getItem null; a later empty result leaves the previous list in place.
	 */
	public ArrayList<Address2> items;
	/**
	 * Created lazily by getFilter and reused afterwards, so its region value carries over between
	 * lookups.
	 */
	public GeoFilter filter;

	/**
	 * 	Intended for filling the autocomplete dropdown with elements.
	 * 	@param context the context of an Activity or Fragment
	 * 	@param services contains {@link TeldetecJsonApi} for fetching the location suggestions server side
	 */
	public GeoAutoCompleteAdapter(Context context, AdRepository services)
	{
		super(context, R.layout.generic_autocomplete_dropdown);
		// The cast assumes services is an AdServiceAdapter; any other AdRepository throws
		// ClassCastException here.
		AppComponent component = ((AdServiceAdapter) services).service;
		TeldetecJsonApi jsonApi = component.getJsonApi();
		z0_2.a(jsonApi);
		api = jsonApi;
		PreferenceStore preferences = component.getPreferences();
		z0_2.a(preferences);
	}

	public GeoAutoCompleteAdapter(FragmentActivity context, ApiComponent services)
	{
		// Same setup as the other constructor, but the AppComponent comes straight from the
		// ApiComponent's field.
		super(context, R.layout.generic_autocomplete_dropdown);
		AppComponent component = services.component;
		TeldetecJsonApi jsonApi = component.getJsonApi();
		z0_2.a(jsonApi);
		api = jsonApi;
		PreferenceStore preferences = component.getPreferences();
		z0_2.a(preferences);
	}

	@Override
	public int getCount()
	{
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position)
	{
		return items != null ? items.get(position) : null;
	}

	/**
	 * 	Function for filling the AutoCompleteTextView with suggestions.
	 */
	@Override
	public Filter getFilter()
	{
		if(filter == null)
		{
			filter = new GeoFilter();
		}
		return filter;
	}

	@Override public View getView(int position, View convertView, ViewGroup parent)
	{
		// A recycled row normally carries its SuggestionHolder as tag; if it has none, a fresh
		// holder is built and attached, so findViewById runs once per row view.
		SuggestionHolder holder = null;
		if(convertView == null)
		{
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.generic_autocomplete_dropdown, parent, false);
		}
		else
		{
			holder = (SuggestionHolder) convertView.getTag();
		}
		if(holder == null)
		{
			holder = new SuggestionHolder();
			holder.label = (TextView) convertView.findViewById(R.id.generic_autocomplete_dropdown_textview);
			convertView.setTag(holder);
		}
		// Reads items directly, relying on a list having been published, which holds whenever
		// getCount is above zero.
		Address2 item = items.get(position);
		holder.label.setText(item.toString());
		return convertView;
	}

	/**
	 * 	Helper class for avoiding multiple {@code findViewById} method invocations.
	 */
	public static final class SuggestionHolder
	{
		public TextView label;
	}

	public final class GeoFilter extends Filter
	{
		public String region;

		/**
		 * Runs on the Filter's worker thread, so the blocking server call does not stall the UI;
		 * empty input and a RetrofitError both yield an empty result with count 0.
		 */
		@Override
		public FilterResults performFiltering(CharSequence constraint)
		{
			FilterResults results = new FilterResults();
			if(TextUtils.isEmpty(constraint))
			{
				return results;
			}
			String typed = constraint.toString();
			GeoResponse geoInfos;
			try
			{
				geoInfos = api.getGeoInfos(typed, region, null, null, null, countryCode);
			}
			catch(RetrofitError error)
			{
				return results;
			}
			GeoMapper mapper = new GeoMapper();
			AddressList addresses = mapper.toAddressList(geoInfos);
			// Mapping runs before the success check; results are filled only when the reply
			// reports success and holds at least one address, so a failed reply that still maps to
			// addresses yields count 0.
			if(geoInfos.isSuccess() && !addresses.addresses.isEmpty())
			{
				results.values = addresses.addresses;
				results.count = addresses.addresses.size();
			}
			return results;
		}

		@Override
		public void publishResults(CharSequence constraint, FilterResults results)
		{
			// Runs on the UI thread; with count 0 the old items stay but the view is told the data
			// is invalid, otherwise the list is replaced and observers refreshed.
			if(results != null && results.count > 0)
			{
				items = (ArrayList<Address2>) results.values;
				notifyDataSetChanged();
			}
			else
			{
				notifyDataSetInvalidated();
			}
		}
	}
}
