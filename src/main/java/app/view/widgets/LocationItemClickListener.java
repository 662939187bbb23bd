/*
 * Handles a pick from the location suggestion list. It hides the keyboard and, when the picked
 * item is an Address2, stores it as the view's selectedLocation and reports it to the view's
 * listener if one is set.
 */
package app.view.widgets;

import android.view.View;
import android.widget.AdapterView;

import app.address.Address2;
import app.util.AppUtils;

import de.teldetec.kleinanzeigen.ui.view.LocationAutoCompleteTextView;

public final class LocationItemClickListener
        implements AdapterView.OnItemClickListener {

    public final LocationAutoCompleteTextView view;

    public LocationItemClickListener(LocationAutoCompleteTextView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView v, View itemView, int position, long id) {
        AppUtils.hideKeyboard(view);
        final Object item = v.getItemAtPosition(position);
        // Items of any other type change nothing beyond hiding the keyboard.
        if (item instanceof Address2) {
            view.selectedLocation = (Address2) item;
            if (view.listener != null) {
                view.listener.onLocationSelected(view.selectedLocation);
            }
        }
    }
}
