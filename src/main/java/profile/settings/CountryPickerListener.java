package profile.settings;

import de.teldetec.kleinanzeigen.profile.presentation.view.activity.AddressActivity;
import de.teldetec.kleinanzeigen.ui.view.CustomSpinner;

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
        // The presenter builds the country pick list and has the activity show it.
        activity.presenter.onCountryOpen();
    }

    /**
     * Nothing to clean up; the list is rebuilt on every opening.
     */
    @Override
    public final void onDropDownClosed() {
        // do nothing
    }

}
