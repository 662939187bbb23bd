/*
 * Holder for the verify row: after the shared row binding it wires the verify button to the action
 * listener for the bound contact.
 */
package de.teldetec.kleinanzeigen.profile.presentation.view.adapter;

import android.view.View;

import butterknife.BindView;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;

class PhoneNumberVerifyViewHolder extends PhoneNumberViewHolder {

    @BindView(R.id.phone_number_button_verify)
    View verifyButton;

    /**
     * Same layout the adapter inflates for view type 1.
     */
    static int getLayoutResource() {
        return R.layout.row_settings_phone_number_verify;
    }

    public PhoneNumberVerifyViewHolder(final View view) {
        super(view);
    }

    @Override
    public final void onBind(final ContactItemModel model, final PhoneNumbersAdapter.PhoneNumberActionListener listener, final boolean highlight) {
        super.onBind(model, listener, highlight);
        // Replaces any listener left from the row's previous contact, because holders are
        // recycled.
        verifyButton.setOnClickListener(new PhoneVerifyClickListener(listener, model));
    }
}
