package profile.settings;

import de.teldetec.kleinanzeigen.profile.presentation.view.activity.PhoneNumberEditActivity;
import de.teldetec.kleinanzeigen.ui.view.CustomSpinner;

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
        // The presenter builds the dial code pick list and has the activity show it.
        activity.presenter.onCountryCodeOpen();
    }

    /**
     * Nothing to clean up; the list is rebuilt on every opening.
     */
    @Override
    public final void onDropDownClosed() {
        // do nothing
    }

}
