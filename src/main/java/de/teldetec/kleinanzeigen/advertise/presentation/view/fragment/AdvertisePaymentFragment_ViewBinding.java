/*
 * Looks up the four views the payment fragment needs in its inflated layout, assigns them to its
 * fields, and clears them again on unbind. findRequiredViewAsType fails as soon as an id is
 * missing or the view has an unexpected type, so a broken layout shows up at bind time rather than
 * at first use. The target reference also marks whether the bindings are still active.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.teldetec.kleinanzeigen.R;

public class AdvertisePaymentFragment_ViewBinding implements Unbinder {
    private AdvertisePaymentFragment target;

    @UiThread
    public AdvertisePaymentFragment_ViewBinding(AdvertisePaymentFragment target, View source) {
        this.target = target;

        target.llPaymentSheet = Utils.findRequiredViewAsType(source, R.id.frg_advertise_payment_payment_sheet, "field 'llPaymentSheet'", LinearLayout.class);
        target.ivPaypal = Utils.findRequiredViewAsType(source, R.id.frg_advertise_payment_paypal_logo, "field 'ivPaypal'", ImageView.class);
        target.buttonsContainer = Utils.findRequiredViewAsType(source, R.id.frg_advertise_payment_buttons_container, "field 'buttonsContainer'", FrameLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.frg_advertise_payment_pb_overlay, "field 'progressBar'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdvertisePaymentFragment target = this.target;
        // Unbinding may happen only once; the first call nulls target, so any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled so the fragment holds no views after onDestroyView.
        target.llPaymentSheet = null;
        target.ivPaypal = null;
        target.buttonsContainer = null;
        target.progressBar = null;
    }
}
