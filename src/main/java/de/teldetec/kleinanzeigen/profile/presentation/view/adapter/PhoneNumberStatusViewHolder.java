/*
 * Holder for the status row: it adds two indicator views to the shared row fields and, after the
 * common binding, shows at most one of them.
 */
package de.teldetec.kleinanzeigen.profile.presentation.view.adapter;

import android.view.View;

import butterknife.BindView;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;

class PhoneNumberStatusViewHolder extends PhoneNumberViewHolder {

    @BindView(R.id.phone_number_status_success)
    View statusSuccess;
    @BindView(R.id.phone_number_status_none)
    View statusNone;

    /**
     * Same layout the adapter inflates for view type 0.
     */
    static int getLayoutResource() {
        return R.layout.row_settings_phone_number_status;
    }

    public PhoneNumberStatusViewHolder(final View view) {
        super(view);
    }

    /**
     * status: 0 = fax, so neither indicator shows; 1 = verified, the success indicator shows;
     * 2 = not verified, the none indicator shows.
     */
    public final void onBind(final ContactItemModel model, final int status,
            final PhoneNumbersAdapter.PhoneNumberActionListener listener, final boolean highlight) {
        super.onBind(model, listener, highlight);
        // Each indicator is set explicitly to visible or gone, so a recycled row does not keep a
        // stale one; status 0 hides both.
        statusSuccess.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        statusNone.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
    }
}
