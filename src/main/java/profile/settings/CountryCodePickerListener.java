package profile.settings;

import android.content.res.Resources;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.PhoneNumberEditActivity;
import de.teldetec.kleinanzeigen.ui.view.CustomSpinner;
import de.teldetec.kleinanzeigen.ui.view.menusheet.MenuSheet;

import app.country.CountryWithDialCode;
import app.country.DialCodeRegistry;

import menu.MenuSheetItem;

import ui.resources.ResourcesSource;

import java.util.ArrayList;

/**
 * Listens for country dial code picking events.
 */
public final class CountryCodePickerListener implements CustomSpinner.SpinnerEventsListener {

    public final PhoneNumberEditActivity activity;

    /**
     * Initializes the event listener.
     *
     * @param activity enclosing activity of the underlying spinner view
     */
    public CountryCodePickerListener(PhoneNumberEditActivity activity) {
        this.activity = activity;
    }

    /**
     * Rebuilds the list on every opening from the current resources.
     */
    @Override
    public final void onDropDownOpening() {
        // create country pick list dialog data
        ResourcesSource source = this.activity.presenter.view;
        Resources resources = source.getResources();
        int size = DialCodeRegistry.COUNTRIES_BY_CODE.size();
        ArrayList<MenuSheetItem> items = new ArrayList<>(size);
        for (int i = 0; i < size; i++) { // create pick data
            CountryWithDialCode entry = DialCodeRegistry.COUNTRY_LIST.get(i);
            String countryName = resources.getString(entry.nameRes);
            // The dial code is boxed as a format argument for profile_country_code_format. The
            // result is then joined with the country name through profile_country_list_format.
            String countryCode = resources.getString(
                    R.string.profile_country_code_format, Integer.valueOf(entry.dialCode));
            String text = resources.getString(R.string.profile_country_list_format, countryName, countryCode);
            // Each item carries the entry key and its list index i.
            items.add(new MenuSheetItem(text, entry.key, i));
        }
        // show country pick list dialog
        PhoneNumberEditActivity host = (PhoneNumberEditActivity) source;
        // The owner must be a PhoneNumberEditActivity for the cast above. The first string tells
        // this sheet apart from the other pickers sharing the "MenuSheet" tag.
        MenuSheet.newInstance("MenuSheetCountryCode", host.getString(
                R.string.title_country_code), items).W(host.getSupportFragmentManager(), "MenuSheet");
    }

    /**
     * Nothing to clean up; the list is rebuilt on every opening.
     */
    @Override
    public final void onDropDownClosed() {
        // do nothing
    }

}
