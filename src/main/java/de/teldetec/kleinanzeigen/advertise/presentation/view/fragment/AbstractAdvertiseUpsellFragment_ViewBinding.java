/*
 * Binds AbstractAdvertiseUpsellFragment's recycler view, continue button and terms text by id. It
 * attaches a ContinueClickListener to the button so that clicks reach onContinueClicked. The
 * button view is kept so unbind can remove that listener after clearing the fragment's fields. A
 * second unbind throws IllegalStateException.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.Utils;

public class AbstractAdvertiseUpsellFragment_ViewBinding implements Unbinder {
    public AbstractAdvertiseUpsellFragment target;

    /**
     * Held only so unbind can detach the click listener.
     */
    public View continueButton;

    public AbstractAdvertiseUpsellFragment_ViewBinding(final AbstractAdvertiseUpsellFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.frg_advertise_upsell_recyclerview, "field 'recyclerView'"),
                R.id.frg_advertise_upsell_recyclerview, "field 'recyclerView'", RecyclerView.class);
        // A single lookup serves both the btnContinue field and the click method, which is why the
        // error description names both.
        View view = Utils.findRequiredView(source, R.id.frg_advertise_upsell_continue_button,
                "field 'btnContinue' and method 'onContinueClicked'");
        target.btnContinue = Utils.castView(view, R.id.frg_advertise_upsell_continue_button,
                "field 'btnContinue'", Button.class);
        continueButton = view;
        view.setOnClickListener(new ContinueClickListener(target));
        target.textTerms = Utils.castView(Utils.findRequiredView(source, R.id.frg_advertise_upsell_terms_text, "field 'textTerms'"),
                R.id.frg_advertise_upsell_terms_text, "field 'textTerms'", TextView.class);
    }

    @Override
    public final void unbind() {
        AbstractAdvertiseUpsellFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.btnContinue = null;
        target.textTerms = null;

        // Removing the listener drops its reference to the fragment.
        continueButton.setOnClickListener(null);
        continueButton = null;
    }
}
