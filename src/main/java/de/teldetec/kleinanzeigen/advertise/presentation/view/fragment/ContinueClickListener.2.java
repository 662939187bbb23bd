package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import o2.b_2;

/**
 * Forwards clicks on the continue button to the fragment.
 */
public final class ContinueClickListener extends b_2 {

    public final AdvertiseEditorFragment fragment;

    public ContinueClickListener(AdvertiseEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        fragment.onClickContinue();
    }
}
