package de.teldetec.kleinanzeigen.profile.presentation.view.adapter;

import android.view.View;

import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.SettingsActivity;
import de.teldetec.kleinanzeigen.ui.view.menusheet.MenuSheet;

import app.profile.settings.ContactSettingsPresenter;

/**
 * Opens the phone number menu for one contact.
 */
public final class MenuClickListener implements View.OnClickListener {

    public final PhoneNumberAdapter.PhoneNumberListener listener;
    public final ContactItemModel model;

    public MenuClickListener(final PhoneNumberAdapter.PhoneNumberListener listener, final ContactItemModel model) {
        this.listener = listener;
        this.model = model;
    }

    @Override
    public final void onClick(final View it) {
        // The listener must be a ContactSettingsPresenter whose view is a SettingsActivity.
        SettingsActivity activity = (SettingsActivity) ((ContactSettingsPresenter) listener).view;
        // Stored on the activity so the chosen menu item applies to this contact; each tap
        // replaces the previous one.
        activity.selectedContact = model;
        MenuSheet.newInstance(
                "MenuSheetPhoneNumber", null, SettingsActivity.phoneNumberMenuItems
        ).show(activity.getSupportFragmentManager(), "MenuSheet");
    }
}
