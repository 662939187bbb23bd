/*
 * Fills and clears the status row's two indicator fields on top of the base row binding. The
 * constructor lets the superclass bind the shared views first. unbind clears this class's own
 * fields and then defers to the superclass.
 */
package de.teldetec.kleinanzeigen.profile.presentation.view.adapter;

import android.view.View;

import de.teldetec.kleinanzeigen.R;
import butterknife.internal.Utils;

public class PhoneNumberStatusViewHolder_ViewBinding extends PhoneNumberViewHolder_ViewBinding {
    /**
     * This class keeps its own reference to the holder, separate from the base class's target, so
     * each level can detect a repeated unbind on its own.
     */
    public PhoneNumberStatusViewHolder target6;

    public PhoneNumberStatusViewHolder_ViewBinding(PhoneNumberStatusViewHolder phoneNumberStatusViewHolder, View view) {
        super(phoneNumberStatusViewHolder, view);
        this.target6 = phoneNumberStatusViewHolder;
        phoneNumberStatusViewHolder.statusSuccess = Utils.findRequiredView(view, R.id.phone_number_status_success, "field 'statusSuccess'");
        phoneNumberStatusViewHolder.statusNone = Utils.findRequiredView(view, R.id.phone_number_status_none, "field 'statusNone'");
    }

    @Override
    public final void unbind() {
        PhoneNumberStatusViewHolder target = this.target6;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target6 = null;
        target.statusSuccess = null;
        target.statusNone = null;
        super.unbind();
    }
}
