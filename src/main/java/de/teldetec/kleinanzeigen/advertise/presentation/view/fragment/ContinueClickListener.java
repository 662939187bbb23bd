package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import o2.b_2;

/**
 * Forwards a continue-button click to the fragment's onContinueClicked.
 */
public final class ContinueClickListener extends b_2 {
    public final AbstractAdvertiseUpsellFragment target;

    public ContinueClickListener(AbstractAdvertiseUpsellFragment target) {
        this.target = target;
    }

    @Override
    public final void a() {
        target.onContinueClicked();
    }
}
