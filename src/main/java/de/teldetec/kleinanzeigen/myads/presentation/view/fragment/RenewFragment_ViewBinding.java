/*
 * Binds RenewFragment's two option groups and its continue button by id and clears them on unbind.
 * A missing id or a wrong view type throws in the constructor, and a second unbind throws
 * IllegalStateException.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view.fragment;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.Utils;

public class RenewFragment_ViewBinding implements Unbinder {
    public RenewFragment target;

    public RenewFragment_ViewBinding(RenewFragment target, View source) {
        this.target = target;
        target.option01 = Utils.castView(Utils.findRequiredView(source, R.id.renew_option_01, "field 'option01'"), R.id.renew_option_01, "field 'option01'", ViewGroup.class);
        target.option02 = Utils.castView(Utils.findRequiredView(source, R.id.renew_option_02, "field 'option02'"), R.id.renew_option_02, "field 'option02'", ViewGroup.class);
        // The continue button is kept as a plain View, so no cast is needed.
        target.continueButton = Utils.findRequiredView(source, R.id.renew_button_continue, "field 'continueButton'");
    }

    @Override
    public final void unbind() {
        RenewFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a repeated unbind fails the null check above.
        this.target = null;
        target.option01 = null;
        target.option02 = null;
        target.continueButton = null;
    }
}
