/*
 * Binds the upsell fragment's recycler view and continue button, and routes button clicks to
 * onContinueClicked through DebouncingOnClickListener, which ignores rapid repeat clicks. The
 * button is kept as a separate reference so unbind can detach its click listener. unbind clears
 * both fields and may run only once.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.teldetec.kleinanzeigen.R;

public class AdvertiseUpsellFragment_ViewBinding implements Unbinder {
    private AdvertiseUpsellFragment target;

    private View btnContinueView;

    @UiThread
    public AdvertiseUpsellFragment_ViewBinding(final AdvertiseUpsellFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.frg_advertise_upsell_recyclerview, "field 'recyclerView'", RecyclerView.class);
        View view;
        // One lookup serves both the field and the click binding, so the description names both.
        view = Utils.findRequiredView(source, R.id.frg_advertise_upsell_continue_button, "field 'btnContinue' and method 'onContinueClicked'");
        target.btnContinue = Utils.castView(view, R.id.frg_advertise_upsell_continue_button, "field 'btnContinue'", Button.class);
        // Kept so unbind can remove the listener after target's fields are cleared.
        btnContinueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onContinueClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AdvertiseUpsellFragment target = this.target;
        // The first unbind nulls target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.btnContinue = null;

        // Removing the listener stops the button view from holding the fragment through the
        // anonymous listener.
        btnContinueView.setOnClickListener(null);
        btnContinueView = null;
    }
}
