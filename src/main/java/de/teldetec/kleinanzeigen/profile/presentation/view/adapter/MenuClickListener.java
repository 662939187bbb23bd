/*
 * Forwards a tap on a row's menu button to the action listener, passing the contact captured when
 * the row was bound.
 */
package de.teldetec.kleinanzeigen.profile.presentation.view.adapter;

import android.view.View;

import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;

public final class MenuClickListener implements View.OnClickListener {

    public final PhoneNumbersAdapter.PhoneNumberActionListener listener;
    public final ContactItemModel model;

    public MenuClickListener(final PhoneNumbersAdapter.PhoneNumberActionListener listener, final ContactItemModel model) {
        this.listener = listener;
        this.model = model;
    }

    @Override
    public final void onClick(final View it) {
        // The model is fixed when this listener is built, so a recycled row only shows the right
        // contact after binding installs a fresh listener.
        listener.onPhoneNumberMenuClick(model);
    }
}
