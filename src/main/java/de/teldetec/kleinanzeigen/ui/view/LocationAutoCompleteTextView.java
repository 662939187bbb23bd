package de.teldetec.kleinanzeigen.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.util.List;

import m.c_2;

import app.address.Address2;
import app.contacts2.PreferenceStore;
import app.core.AppComponent;
import app.core.ComponentHolder;
import app.service.adapter.AdServiceAdapter;
import app.view.widgets.LocationItemClickListener;
import app.view.widgets.LocationTouchListener;
import checks.NullCheck;
import search.autocomplete.GeoAutoCompleteAdapter;
import search.autocomplete.SearchHistoryAdapter;

/**
 * Location input that offers geo autocomplete suggestions or, on request, the saved
 * search-location history.
 */
public class LocationAutoCompleteTextView extends c_2 {

    public static final int UNSET = 0;

    public interface LocationAutoCompleteListener {

        void onLocationSelected(final Address2 location);

        void onTouched(final LocationAutoCompleteTextView view);
    }

    public GeoAutoCompleteAdapter mHistoryAdapter;

    public SearchHistoryAdapter mSuggestionAdapter;

    public AdServiceAdapter mLocationHelper;

    public PreferenceStore mRepository;

    public String mCountry;

    public String mType;

    public boolean mHistoryDisabled;

    public Address2 mSelectedLocation;

    public LocationAutoCompleteListener mListener;

    public LocationAutoCompleteTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onAttachedToWindow() {
        // Dependencies, listeners and the adapter exist only after the first attach. Until then
        // setType and setCountry buffer their values in fields.
        super.onAttachedToWindow();

        AppComponent component = ComponentHolder.INSTANCE.component;
        mLocationHelper = new AdServiceAdapter(component);
        PreferenceStore preferences = component.getPreferences();
        NullCheck.checkNotNull(preferences);
        mRepository = preferences;

        setOnItemClickListener(new LocationItemClickListener(this));
        addTextChangedListener(new LocationTextWatcher(this));
        setOnTouchListener(new LocationTouchListener(this));

        mHistoryAdapter = new GeoAutoCompleteAdapter(getContext(), mLocationHelper);
        // Applies values buffered before the attach.
        mHistoryAdapter.type = mType;
        // An empty or null country leaves the filter's country untouched.
        if (!TextUtils.isEmpty(mCountry)) {
            ((GeoAutoCompleteAdapter.GeoFilter) mHistoryAdapter.getFilter()).country = mCountry;
        }
        setAdapter(mHistoryAdapter);
    }

    /**
     * Compares the trimmed text with the selected location, ignoring case. With no selection, any
     * non-blank text counts as changed.
     */
    public final boolean hasTextChanged() {
        String currentText = getText().toString().trim();

        if (mSelectedLocation == null) {
            return !TextUtils.isEmpty(currentText);
        }

        return !mSelectedLocation.toString().equalsIgnoreCase(currentText);
    }

    public void setLocation(final Address2 location) {
        mSelectedLocation = location;

        // The adapter is detached while the text is set, so setText triggers no filtering or
        // drop-down.
        setAdapter(null);
        setText(location == null ? "" : location.toString());

        setAdapter(mHistoryAdapter);
    }

    /**
     * After attach the type goes straight to the adapter and mType is no longer updated.
     * setCountry follows the same rule.
     */
    public void setType(String type) {
        if (mHistoryAdapter == null) {
            mType = type;
        } else {
            mHistoryAdapter.type = type;
        }
    }

    public void setCountry(String country) {
        if (mHistoryAdapter == null) {
            mCountry = country;
        } else {
            ((GeoAutoCompleteAdapter.GeoFilter) mHistoryAdapter.getFilter()).country = country;
        }
    }

    public void setLocationAutoCompleteListener(final LocationAutoCompleteListener listener) {
        mListener = listener;
    }

    public void setDisableShowHistory(final boolean disableHistory) {
        mHistoryDisabled = disableHistory;
    }

    public Address2 getSelectedLocation() {
        return mSelectedLocation;
    }

    public final void switchAdapter(final boolean showHistory) {
        // With history disabled, the adapter is never switched here.
        if (mHistoryDisabled) {
            return;
        }

        if (showHistory) {
            final List<Address2> recentLocations = mRepository.getSearchLocationHistory();

            // An empty history keeps the current adapter. The history adapter is created once,
            // from the first non-empty list.
            if (!recentLocations.isEmpty()) {
                if (mSuggestionAdapter == null) {
                    mSuggestionAdapter = new SearchHistoryAdapter(getContext(), recentLocations);
                }

                setAdapter(mSuggestionAdapter);
                showDropDown();
            }
        } else {
            setAdapter(mHistoryAdapter);
        }
    }


}
