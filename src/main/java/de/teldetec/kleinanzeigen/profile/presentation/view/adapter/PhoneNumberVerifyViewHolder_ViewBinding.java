/*
 * Binds and unbinds the verify button on top of the base row binding; the superclass constructor
 * runs first and the superclass unbind runs last.
 */
package de.teldetec.kleinanzeigen.profile.presentation.view.adapter;

import android.view.View;

import de.teldetec.kleinanzeigen.R;
import butterknife.internal.Utils;

public class PhoneNumberVerifyViewHolder_ViewBinding extends PhoneNumberViewHolder_ViewBinding {
    public PhoneNumberVerifyViewHolder target7;

    public PhoneNumberVerifyViewHolder_ViewBinding(PhoneNumberVerifyViewHolder phoneNumberVerifyViewHolder, View view) {
        super(phoneNumberVerifyViewHolder, view);
        this.target7 = phoneNumberVerifyViewHolder;
        // Fails at construction, naming the quoted field, if the layout lacks this id.
        phoneNumberVerifyViewHolder.verifyButton = Utils.findRequiredView(view, R.id.phone_number_button_verify, "field 'verifyButton'");
    }

    @Override
    public final void unbind() {
        PhoneNumberVerifyViewHolder target = this.target7;
        // A second unbind throws here, before any field, including the base ones, is touched.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target7 = null;
        target.verifyButton = null;
        super.unbind();
    }
}
