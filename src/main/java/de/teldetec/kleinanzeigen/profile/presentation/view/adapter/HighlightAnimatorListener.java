/*
 * Hides a row's highlight background when its animation ends, so the band disappears after the
 * pulse instead of staying on in the row.
 */
package de.teldetec.kleinanzeigen.profile.presentation.view.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class HighlightAnimatorListener extends AnimatorListenerAdapter {

    public final PhoneNumberViewHolder holder;

    public HighlightAnimatorListener(final PhoneNumberViewHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        holder.highlightBackground.setVisibility(View.GONE);
    }
}
