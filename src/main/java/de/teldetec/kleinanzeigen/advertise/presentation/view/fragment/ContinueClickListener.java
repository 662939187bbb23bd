package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import butterknife.internal.DebouncingOnClickListener;
import android.view.View;

/**
 * Forwards a continue-button click to the fragment's onContinueClicked.
 */
public final class ContinueClickListener extends DebouncingOnClickListener {
    public final AbstractAdvertiseUpsellFragment target;

    public ContinueClickListener(AbstractAdvertiseUpsellFragment target) {
        this.target = target;
    }

    @Override
    public final void doClick(View v) {
        target.onContinueClicked();
    }
}
