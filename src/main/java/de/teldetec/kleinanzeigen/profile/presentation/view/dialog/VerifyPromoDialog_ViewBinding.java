/*
 * Ties the three @BindView fields of VerifyPromoDialog to views found by id in its content view,
 * and clears them again in unbind.
 */
package de.teldetec.kleinanzeigen.profile.presentation.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.Utils;

public class VerifyPromoDialog_ViewBinding implements Unbinder {

    public VerifyPromoDialog target;

    public VerifyPromoDialog_ViewBinding(VerifyPromoDialog target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException naming the field when the id is missing,
        // and castView throws when the view is not a TextView.
        target.newPhoneInfo = Utils.castView(Utils.findRequiredView(source, R.id.dialog_verify_phone_promo_new_phone_info, "field 'newPhoneInfo'"), R.id.dialog_verify_phone_promo_new_phone_info, "field 'newPhoneInfo'", TextView.class);
        target.laterButton = Utils.findRequiredView(source, R.id.dialog_verify_phone_promo_later_button, "field 'laterButton'");
        target.verifyButton = Utils.findRequiredView(source, R.id.dialog_verify_phone_promo_verify_button, "field 'verifyButton'");
    }

    @Override
    public final void unbind() {
        VerifyPromoDialog target = this.target;
        // Clearing target first makes a second unbind fail fast instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.newPhoneInfo = null;
        target.laterButton = null;
        target.verifyButton = null;
    }
}
