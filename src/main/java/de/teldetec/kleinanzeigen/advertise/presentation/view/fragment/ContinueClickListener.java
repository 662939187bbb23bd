/*
 * Click listener for a continue button that calls back whichever fragment it was built for.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import butterknife.internal.DebouncingOnClickListener;
import android.view.View;

/**
 * Forwards a continue-button click to the fragment's onContinueClicked, or, for the editor, to
 * its onClickContinue.
 */
public final class ContinueClickListener extends DebouncingOnClickListener {
    /**
     * Exactly one of target and fragment is non-null, depending on which constructor was used.
     */
    public final AbstractAdvertiseUpsellFragment target;
    public final AdvertiseEditorFragment fragment;

    public ContinueClickListener(AbstractAdvertiseUpsellFragment target) {
        this.target = target;
        this.fragment = null;
    }

    public ContinueClickListener(AdvertiseEditorFragment fragment) {
        this.target = null;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View v) {
        // target is checked first; when it is null, the editor fragment receives the click.
        if (target != null) {
            target.onContinueClicked();
        } else {
            fragment.onClickContinue();
        }
    }
}
