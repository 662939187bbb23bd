package de.teldetec.kleinanzeigen.profile.presentation.view.adapter;

import android.view.View;

import butterknife.BindView;

import de.teldetec.kleinanzeigen.R;

/**
 * Row for a fax or a verified number; it shows a status indicator instead of a verify button.
 */
class PhoneNumberStatusViewHolder extends PhoneNumberViewHolder {

    /**
     * The adapter hides both indicators and then shows at most one, so a recycled row never keeps
     * a stale status.
     */
    @BindView(R.id.phone_number_status_success)
    View statusSuccess;
    @BindView(R.id.phone_number_status_none)
    View statusNone;

    public PhoneNumberStatusViewHolder(final View view) {
        super(view);
    }
}
