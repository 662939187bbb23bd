/*
 * Serves location autocomplete suggestions fetched from the web service as the user types. The
 * field's filter calls performFiltering with the typed text, which queries jsonApi with the stored
 * country and type, turns the response into GeoInformationItemModel items and returns them.
 * publishResults then swaps the adapter's list and notifies the view, and getView, getCount and
 * getItem read that list. setCountry and setType must be called before typing for the query to use
 * them, and one of the constructors must have run injection so jsonApi is set.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.component.AdvertiseComponent;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.location.data.entity.GeoInformationResponse;
import de.teldetec.kleinanzeigen.location.domain.GeoInformationTransformer;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationModel;
import de.teldetec.kleinanzeigen.search.presentation.component.SearchComponent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit.RetrofitError;

public class LocationSuggestionAdapter extends ArrayAdapter<GeoInformationItemModel> {
    public static final String TAG = "LocationSuggestionAdapter";
    /**
     * Replaced only when a filter pass returns results. Empty or failed passes leave the previous
     * suggestions in place.
     */
    private ArrayList<GeoInformationItemModel> mSuggestedLocations;
    private AutoSuggestFilter mAutoSuggestFilter;
    /**
     * Read through getType and sent as the last argument of every geo-info query.
     */
    private String mPreset;

    @Inject
    TeldetecJsonApi jsonApi;

    @Inject
    PreferenceHelper prefHelper;

    /**
     * Both constructors differ only in the component that injects jsonApi and prefHelper, so the
     * adapter can be used from the search screen or the advertise screen.
     */
    public LocationSuggestionAdapter(Context context, SearchComponent searchComponent) {
        super(context, R.layout.generic_autocomplete_dropdown);
        searchComponent.inject(this);
    }

    public LocationSuggestionAdapter(Context context, AdvertiseComponent advertiseComponent) {
        super(context, R.layout.generic_autocomplete_dropdown);
        advertiseComponent.inject(this);
    }

    /**
     * A recycled view without a ViewHolder tag gets a new holder, so a reused view from elsewhere
     * still binds correctly.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        View v = view;

        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            v = inflater.inflate(R.layout.generic_autocomplete_dropdown, parent, false);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        if (holder == null) {
            holder = new ViewHolder();
            holder.suggest = (TextView) v.findViewById(R.id.generic_autocomplete_dropdown_textview);
            v.setTag(holder);
        }

        GeoInformationItemModel suggestion = mSuggestedLocations.get(position);

        holder.suggest.setText(suggestion.toString());

        return v;
    }

    /**
     * Reads the suggestion list, not the ArrayAdapter storage. Before the first successful pass
     * the list is null, so the count is 0.
     */
    @Override
    public int getCount() {
        int count = 0;

        if (mSuggestedLocations != null) {
            count = mSuggestedLocations.size();
        }

        return count;
    }

    @Override
    public GeoInformationItemModel getItem(int i) {
        GeoInformationItemModel suggestion = null;

        if (mSuggestedLocations != null) {
            suggestion = mSuggestedLocations.get(i);
        }

        return suggestion;
    }

    /**
     * Created once and reused, so the country set through setCountry stays in effect for every
     * later pass.
     */
    @Override
    public Filter getFilter() {
        if (mAutoSuggestFilter == null) {
            mAutoSuggestFilter = new AutoSuggestFilter();
        }
        return mAutoSuggestFilter;
    }

    /**
     * Set Country to limit Location Suggestions
     *
     * @param availableCountry Country sign
     */
    public void setCountry(String availableCountry) {
        // Stores the country on the shared filter; it takes effect from the next performFiltering
        // call onward.
        AutoSuggestFilter filter = (AutoSuggestFilter) getFilter();
        filter.setCountry(availableCountry);
    }

    public String getType() {
        return mPreset;
    }

    public void setType(String type) {
        this.mPreset = type;
    }

    static class ViewHolder {
        TextView suggest;
    }

    /**
     * Nested Filter Class for AutoComplete Filtering
     */
    class AutoSuggestFilter extends Filter {

        private String country;

        /**
         * Android runs this off the UI thread, which is why the web call can be made synchronously
         * here. Empty text skips the call and returns results with count 0.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();

            if (!TextUtils.isEmpty(constraint)) {
                String search = constraint.toString();
                GeoInformationResponse geoInfoResponse;

                // A RetrofitError from the call ends the pass with empty results instead of
                // throwing.
                try {
                    geoInfoResponse = jsonApi.getGeoInfos(search,
                                                          country,
                                                          null,
                                                          null,
                                                          null,
                                                          getType());
                } catch (RetrofitError error) {
                    return filterResults;
                }

                GeoInformationTransformer locationTransformer = new GeoInformationTransformer();
                GeoInformationModel geoInformationModel = locationTransformer.transform(geoInfoResponse);

                // Results are filled only when the response's result code is OK and the
                // transformed model has locations. Otherwise count stays 0.
                if (geoInfoResponse.isResultCodeOk() && geoInformationModel.hasLocations()) {

                    List<GeoInformationItemModel> locations = geoInformationModel.getGeoInformationItems();
                    filterResults.values = locations;
                    filterResults.count = locations.size();
                }
            }

            return filterResults;
        }

        /**
         * Runs on the UI thread. A positive count replaces the list and refreshes the dropdown. A
         * zero count invalidates it while the old list is kept.
         */
        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            if (filterResults != null && filterResults.count > 0) {
                mSuggestedLocations = (ArrayList<GeoInformationItemModel>) filterResults.values;
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }

        /**
         * Called through the adapter's setCountry; the value is sent as the country argument of
         * the geo-info query.
         */
        protected void setCountry(String availableCountry) {
            this.country = availableCountry;
        }

    }
}
