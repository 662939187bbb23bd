/*
 * A location text field that shows suggestions while the user types and the stored location
 * history when the empty field is touched. Each attach to a window injects the preference helper
 * and installs the item-click handler and a text watcher. It also builds the suggestion adapter
 * with any type and country that were set before. setLocation records a chosen location and writes
 * its text with the adapter detached. hasTextChanged compares the current text with that choice to
 * tell typed input apart from a picked location.
 */
package de.teldetec.kleinanzeigen.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;
import de.teldetec.kleinanzeigen.search.presentation.component.DaggerSearchComponent;
import de.teldetec.kleinanzeigen.search.presentation.component.SearchComponent;
import de.teldetec.kleinanzeigen.search.presentation.view.adapter.LocationHistoryAdapter;
import de.teldetec.kleinanzeigen.search.presentation.view.adapter.LocationSuggestionAdapter;

import java.util.List;

import javax.inject.Inject;

public class LocationAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    public static final int UNSET = 0;

    public interface ILocationAutoCompleteListener {

        void afterTextChanged(final LocationAutoCompleteTextView view);

        void onLocationChosen(final GeoInformationItemModel location);
    }

    /**
     * Injected in onAttachedToWindow, so switchAdapter(true) needs the view to be attached first.
     */
    @Inject
    PreferenceHelper prefHelper;

    public LocationSuggestionAdapter mSuggestionAdapter;

    public LocationHistoryAdapter mHistoryAdapter;

    /**
     * Holds the country only until the suggestion adapter exists; after that, setCountry passes it
     * straight to the adapter.
     */
    public String mCountry;

    /**
     * Holds the type only until the suggestion adapter exists; after that, setType passes it
     * straight to the adapter.
     */
    public String mType;

    /**
     * When true, switchAdapter does nothing, so neither the history nor the suggestions are
     * swapped in.
     */
    public boolean mHistoryDisabled;

    public GeoInformationItemModel mSelectedLocation;

    public ILocationAutoCompleteListener mListener;

    public LocationAutoCompleteTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Every attach builds a new component, listeners and suggestion adapter.
        final SearchComponent component = DaggerSearchComponent.builder()
                .applicationComponent(ComponentInstance.getComponent())
                .build();
        component.inject(this);

        setOnItemClickListener((parent, view, position, id) -> {
            final Object item = parent.getItemAtPosition(position);
            // The history list starts with its title, which is not a location.
            if (item instanceof GeoInformationItemModel) {
                setLocation((GeoInformationItemModel) item);
                // The listener is optional; the chosen location is recorded even without one.
                if (mListener != null) {
                    mListener.onLocationChosen((GeoInformationItemModel) item);
                }
            }
        });
        addTextChangedListener(new LocationTextWatcher(this));

        mSuggestionAdapter = new LocationSuggestionAdapter(getContext(), component);
        mSuggestionAdapter.setType(mType);
        // The country is passed on only when it is not empty, while the type is passed even when
        // it is null.
        if (!TextUtils.isEmpty(mCountry)) {
            mSuggestionAdapter.setCountry(mCountry);
        }
        setAdapter(mSuggestionAdapter);
    }

    /**
     * A touch on the empty field offers the location history.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts only when the finger lifts, and the superclass still handles the event afterwards.
        if (event.getAction() == MotionEvent.ACTION_UP && TextUtils.isEmpty(getText())) {
            switchAdapter(true);
        }
        return super.onTouchEvent(event);
    }

    public final boolean hasTextChanged() {
        String currentText = getText().toString().trim();

        // With nothing chosen, any non-blank text counts as changed.
        if (mSelectedLocation == null) {
            return !TextUtils.isEmpty(currentText);
        }

        // For example, a chosen "Berlin" and the text " berlin " compare equal after trim and
        // ignoring case, so the result is false.
        return !mSelectedLocation.toString().equalsIgnoreCase(currentText);
    }

    /**
     * The text was typed rather than chosen from the suggestions.
     */
    public final boolean isLocationEnterManual() {
        return hasTextChanged();
    }

    public void setLocation(final GeoInformationItemModel location) {
        mSelectedLocation = location;

        // Detaching the adapter first keeps setText from starting a filter and opening the
        // dropdown.
        setAdapter(null);
        // A null location clears the field.
        setText(location == null ? "" : location.toString());

        setAdapter(mSuggestionAdapter);
    }

    public void setType(String type) {
        if (mSuggestionAdapter == null) {
            mType = type;
        } else {
            mSuggestionAdapter.setType(type);
        }
    }

    public void setCountry(String country) {
        if (mSuggestionAdapter == null) {
            mCountry = country;
        } else {
            mSuggestionAdapter.setCountry(country);
        }
    }

    public void setLocationAutoCompleteListener(final ILocationAutoCompleteListener listener) {
        mListener = listener;
    }

    public void setDisableShowHistory(final boolean disableHistory) {
        mHistoryDisabled = disableHistory;
    }

    public GeoInformationItemModel getSelectedLocation() {
        return mSelectedLocation;
    }

    public final void switchAdapter(final boolean showHistory) {
        if (mHistoryDisabled) {
            return;
        }

        if (showHistory) {
            // An empty history leaves the current adapter in place and shows no dropdown.
            final List<GeoInformationItemModel> recentLocations = prefHelper.getSearchLocationHistory();

            if (!recentLocations.isEmpty()) {
                // The history adapter is built once from the first non-empty list, and later calls
                // reuse that adapter.
                if (mHistoryAdapter == null) {
                    mHistoryAdapter = new LocationHistoryAdapter(getContext(), recentLocations);
                }

                setAdapter(mHistoryAdapter);
                showDropDown();
            }
        } else {
            // Passing false returns to the suggestion adapter.
            setAdapter(mSuggestionAdapter);
        }
    }


}
