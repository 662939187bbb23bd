/*
 * Opens the address screen when the contact screen's address spinner starts to drop down, passing
 * the presenter's current address under AddressActivity.location so the new screen starts from it.
 * Closing the drop-down does nothing.
 */
package app.advertise.listeners;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseContactActivity;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.AddressActivity;
import de.teldetec.kleinanzeigen.ui.view.CustomSpinner;

import advertise.presenter.AdvertiseContactPresenter;

public final class ContactAddressListener implements CustomSpinner.SpinnerEventsListener {

    public final AdvertiseContactActivity activity;

    public ContactAddressListener(AdvertiseContactActivity activity) {
        this.activity = activity;
    }

    @Override public void onDropDownOpening() {
        AdvertiseContactPresenter contactPresenter = this.activity.presenter;
        ComponentActivity contactActivity = (AdvertiseContactActivity) contactPresenter.view;
        Intent intent = new Intent(contactActivity, AddressActivity.class);
        intent.putExtra("AddressActivity.location", contactPresenter.address);
        // The picked address comes back to the contact activity under request code 2, so whatever
        // handles the result there has to match that code.
        contactActivity.startActivityForResult(intent, 2);
    }

    @Override public void onDropDownClosed() {
    }
}
