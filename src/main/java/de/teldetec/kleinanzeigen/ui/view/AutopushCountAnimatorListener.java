/*
 * Fades a view's auto-push count in while a ValueAnimator runs, keeping it in step with the
 * animation's progress.
 */
package de.teldetec.kleinanzeigen.ui.view;

import android.animation.ValueAnimator;

public final class AutopushCountAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final AutopushStatusView statusView;

    public AutopushCountAnimatorListener(AutopushStatusView statusView) {
        this.statusView = statusView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The alpha follows the animated fraction, so it starts at 0 and reaches 1 at the end of
        // the animation.
        statusView.tvAutoPushCount.setAlpha(animator.getAnimatedFraction());
    }
}
