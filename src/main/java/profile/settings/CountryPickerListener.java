package profile.settings;

import android.content.res.Resources;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.AddressActivity;
import de.teldetec.kleinanzeigen.ui.view.CustomSpinner;
import de.teldetec.kleinanzeigen.ui.view.menusheet.MenuSheet;

import app.country.CountryCode;
import app.country.CountryEntry;
import app.profile.settings.AddressPresenter;

import menu.MenuSheetItem;

import ui.resources.ResourcesOwner;

import java.util.ArrayList;

/**
 * Listens for country picking events.
 */
public final class CountryPickerListener implements CustomSpinner.SpinnerEventsListener {

    public final AddressActivity activity;

    /**
     * Initializes the event listener.
     *
     * @param activity enclosing activity of the underlying spinner view
     */
    public CountryPickerListener(AddressActivity activity) {
        this.activity = activity;
    }

    /**
     * Creates the data source of the country picker spinner.
     */
    @Override
    public final void onDropDownOpening() {
        // create country pick list dialog data
        ResourcesOwner owner = this.activity.presenter.view;
        // Labels are formatted with the resources of the presenter's view.
        Resources resources = owner.getResources();
        int size = CountryCode.COUNTRIES_BY_CODE.size();
        ArrayList<MenuSheetItem> items = new ArrayList<>(size);
        for (int i = 0; i < size; i++) { // create pick data
            CountryEntry entry = CountryCode.COUNTRY_LIST.get(i);
            // Each item carries the entry key and its list index i.
            items.add(new MenuSheetItem(
                    AddressPresenter.formatCountry(resources, entry), entry.key, i));
        }
        // show country pick list dialog
        AddressActivity host = (AddressActivity) owner;
        // The owner must be an AddressActivity for the cast above. Every picker uses the fragment
        // tag "MenuSheet"; only the first string differs between them.
        MenuSheet.newInstance("MenuSheetCountry", host.getString(
                R.string.title_country), items).W(host.getSupportFragmentManager(), "MenuSheet");
    }

    /**
     * Nothing to clean up; the list is rebuilt on every opening.
     */
    @Override
    public final void onDropDownClosed() {
        // do nothing
    }

}
