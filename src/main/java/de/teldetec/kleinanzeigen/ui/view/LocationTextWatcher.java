package de.teldetec.kleinanzeigen.ui.view;

import android.text.Editable;
import android.text.TextUtils;

import app.util.SimpleTextWatcher;

/**
 * Each user edit notifies the optional listener and passes to switchAdapter whether the text is
 * empty.
 */
public final class LocationTextWatcher extends SimpleTextWatcher {

    public final LocationAutoCompleteTextView locationView;

    public LocationTextWatcher(LocationAutoCompleteTextView locationView) {
        this.locationView = locationView;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // If the text was set programmatically, we do not want any further action
        if (locationView.isPerformingCompletion()) return;

        // Notify autocomplete listener
        LocationAutoCompleteTextView.LocationAutoCompleteListener autoCompleteListener = locationView.autoCompleteListener;

        // The listener is optional and is called on every user edit.
        if (autoCompleteListener != null) {
            autoCompleteListener.onTouched(locationView);
        }

        // TextUtils.isEmpty is true for null and zero-length text alike, so clearing the field
        // passes true.
        locationView.switchAdapter(TextUtils.isEmpty(s));
    }
}
