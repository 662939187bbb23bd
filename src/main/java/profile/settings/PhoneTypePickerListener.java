package profile.settings;

import de.teldetec.kleinanzeigen.profile.presentation.view.activity.PhoneNumberEditActivity;
import de.teldetec.kleinanzeigen.ui.view.CustomSpinner;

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
        // The presenter builds the phone type pick list and has the activity show it.
        activity.presenter.onPhoneTypeOpen();
    }

    /**
     * Nothing to clean up; the list is rebuilt on every opening.
     */
    @Override
    public final void onDropDownClosed() {
        // do nothing
    }

}
