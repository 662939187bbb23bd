/*
 * Watches edits to a LocationAutoCompleteTextView. After each edit made by the user, it tells the
 * view's optional listener and then asks the view to switch adapters according to whether the text
 * is now empty. Edits made by choosing a completion are ignored.
 */
package de.teldetec.kleinanzeigen.ui.view;

import android.text.Editable;
import android.text.TextUtils;

import de.teldetec.kleinanzeigen.util.DefaultTextWatcher;

public final class LocationTextWatcher extends DefaultTextWatcher {

    public final LocationAutoCompleteTextView locationView;

    public LocationTextWatcher(LocationAutoCompleteTextView locationView) {
        this.locationView = locationView;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // If the text was set programmatically, we do not want any further action
        if (locationView.isPerformingCompletion()) return;

        // Notify autocomplete listener
        LocationAutoCompleteTextView.ILocationAutoCompleteListener autoCompleteListener = locationView.mListener;

        // The listener is optional. When none is set, only the adapter switch below runs.
        if (autoCompleteListener != null) {
            autoCompleteListener.afterTextChanged(locationView);
        }

        // Runs on every user edit, including the edit that clears the field. Deleting the last
        // character passes true, and typing one passes false.
        locationView.switchAdapter(TextUtils.isEmpty(s));
    }
}
