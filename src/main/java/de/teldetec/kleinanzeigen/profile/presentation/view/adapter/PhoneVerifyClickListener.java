/*
 * Forwards a tap on a row's verify button to the action listener, with the contact captured at
 * bind time.
 */
package de.teldetec.kleinanzeigen.profile.presentation.view.adapter;

import android.view.View;

import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;

/**
 * Asks the listener to verify one contact; the presenter checks the number's format first.
 */
public final class PhoneVerifyClickListener implements View.OnClickListener {

    public final PhoneNumbersAdapter.PhoneNumberActionListener listener;
    public final ContactItemModel model;

    public PhoneVerifyClickListener(final PhoneNumbersAdapter.PhoneNumberActionListener listener, final ContactItemModel model) {
        this.listener = listener;
        this.model = model;
    }

    @Override
    public final void onClick(final View view) {
        // The clicked view is ignored; the stored model alone identifies the row.
        listener.onPhoneNumberVerifyClick(model);
    }
}
