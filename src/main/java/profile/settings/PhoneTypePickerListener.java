package profile.settings;

import android.content.res.Resources;

import de.teldetec.kleinanzeigen.profile.presentation.view.activity.PhoneNumberEditActivity;
import de.teldetec.kleinanzeigen.ui.view.CustomSpinner;
import de.teldetec.kleinanzeigen.ui.view.menusheet.MenuSheet;

import app.country.PhoneTypeEntry;
import app.country.PhoneTypes;

import menu.MenuSheetItem;

import ui.resources.ResourcesSource;

import java.util.ArrayList;

/**
 * Listens for phone type picking events.
 */
public final class PhoneTypePickerListener implements CustomSpinner.SpinnerEventsListener {

    public final PhoneNumberEditActivity activity;

    /**
     * Initializes the event listener.
     *
     * @param activity enclosing activity of the underlying spinner view
     */
    public PhoneTypePickerListener(PhoneNumberEditActivity activity) {
        this.activity = activity;
    }

    /**
     * Rebuilds the list on every opening, so the names follow the current resources.
     */
    @Override
    public final void onDropDownOpening() {
        // create phone type pick list dialog data
        ResourcesSource source = activity.presenter.view;
        Resources resources = source.getResources();
        int size = PhoneTypes.ALL_TYPES.size();
        ArrayList<MenuSheetItem> items = new ArrayList<>(size);
        for (int i = 0; i < size; i++) { // create pick data
            PhoneTypeEntry entry = PhoneTypes.ALL_TYPES.get(i);
            // Each name is resolved from its resource id at opening time.
            String name = resources.getString(entry.nameRes);
            items.add(new MenuSheetItem(name, entry.key, i));
        }
        // show phone type pick list dialog
        PhoneNumberEditActivity host = (PhoneNumberEditActivity) source;
        // No title is passed, unlike the country pickers. The owner must be a
        // PhoneNumberEditActivity for the cast above.
        MenuSheet.newInstance(
                "MenuSheetPhoneType", null, items).W(host.getSupportFragmentManager(), "MenuSheet");
    }

    /**
     * Nothing to clean up; the list is rebuilt on every opening.
     */
    @Override
    public final void onDropDownClosed() {
        // do nothing
    }

}
