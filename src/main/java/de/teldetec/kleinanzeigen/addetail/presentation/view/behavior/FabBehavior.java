/*
 * Slides the ad detail's send-message button between its laid-out position and the parent's bottom
 * edge as nested scrolling crosses a threshold. layoutDepends captures the geometry on each layout
 * until the first scroll. onNestedScroll starts a ValueAnimator toward offset 0 (shown) when not
 * scrolling down past the threshold, or toward maxOffset (hidden) when scrolling down below it.
 * The inner listeners move the view on each frame and toggle its visibility at start or end. reset
 * snaps it back to hidden, and hideFab switches all of this off.
 */
package de.teldetec.kleinanzeigen.addetail.presentation.view.behavior;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.util.TeldetecHelper;

public class FabBehavior implements AdDetailBehavior.IVerticalBehavior {

    private final static long ANIMATE_SHOW = 150;
    private final static long ANIMATE_HIDE = 120;

    /**
     * Set only by hideFab and never cleared; while true, layoutDepends, onNestedScroll and reset
     * return early.
     */
    private boolean isNoActive = false;
    /**
     * Direction of the latest animation: true while heading to offset 0, false while heading to
     * maxOffset.
     */
    private boolean isShow = false;
    /**
     * Cleared by the first onNestedScroll and never set again, so geometry is captured only from
     * layouts before any scrolling.
     */
    private boolean isNotScroll = true;
    private ValueAnimator moveAnimation;
    private ValueAnimator.AnimatorUpdateListener moveUpdateListener = new MoveUpdateListener();
    private AnimatorListenerAdapter animationShowMoveStart = new AnimationShowMoveStart();
    private AnimatorListenerAdapter animationHideMoveEnd = new AnimationHideMoveEnd();

    private View fabSendMessage;

    /**
     * Offsets in pixels below startPosition: maxOffset places the button at the parent's bottom
     * edge and 0 at its laid-out Y.
     */
    private int maxOffset;
    private int currentOffset;

    /**
     * Scroll threshold: the parent's measured width plus scrollBorderOffset, e.g. a 1080 px wide
     * parent with dpToPixel(62) returning 186 gives 1266.
     */
    private int scrollBorder;
    private int scrollBorderOffset = TeldetecHelper.dpToPixel(62);

    /**
     * Laid-out Y of the button, the base that every offset is added to.
     */
    private int startPosition;

    private Interpolator showInterpolator = new LinearOutSlowInInterpolator();
    private Interpolator hideInterpolator = new FastOutLinearInInterpolator();

    FabBehavior() {}

    @Override
    public void layoutDepends(ViewGroup parent) {
        // no operation when the fab is set to no active
        if(isNoActive) {
            return;
        }

        // no operation when the measured width is zero
        if (parent.getMeasuredWidth() == 0) {
            return;
        }

        // Looked up once and cached for every later call.
        if(fabSendMessage == null) {
            fabSendMessage = parent.findViewById(R.id.fragment_addetail_fab_send_message);
        }

        if(isNotScroll) {
            scrollBorder = parent.getMeasuredWidth() + scrollBorderOffset;
            startPosition = (int) fabSendMessage.getY();
            maxOffset = parent.getMeasuredHeight() - startPosition;
            // Starting at maxOffset marks the button as hidden, matching what reset does.
            currentOffset = maxOffset;
        }
    }

    @Override
    public void onNestedScroll(int scrollY, boolean isScrollingDown) {
        // no operation when the fab is set to no active
        if(isNoActive) {
            return;
        }

        // From now on layoutDepends stops recapturing geometry.
        isNotScroll = false;

        if (!isScrollingDown && scrollY > scrollBorder) {

            // Already fully shown.
            if(currentOffset == 0) {
                return;
            }

            // A running show animation is left alone; a running hide is cancelled so the show
            // starts from its current offset.
            if (moveAnimation != null && moveAnimation.isRunning()) {
                if (isShow) {
                    return;
                }
                moveAnimation.cancel();
            }

            isShow = true;

            // Duration scales with remaining distance, e.g. currentOffset 100 of maxOffset 200
            // gives 100 / 200 * 150 = 75 ms.
            moveAnimation = ValueAnimator.ofInt(currentOffset, 0)
                    .setDuration((long) ((float) currentOffset / maxOffset * ANIMATE_SHOW));
            moveAnimation.setInterpolator(showInterpolator);
            moveAnimation.addUpdateListener(moveUpdateListener);
            // The button turns visible as the slide-in starts, so it can be seen while moving.
            moveAnimation.addListener(animationShowMoveStart);
            moveAnimation.start();

        } else if (isScrollingDown && scrollY < scrollBorder) {

            // Already fully hidden.
            if(currentOffset == maxOffset) {
                return;
            }

            // Mirrors the show branch: a running hide continues, while a running show is cancelled
            // and reversed.
            if (moveAnimation != null && moveAnimation.isRunning()) {
                if (!isShow) {
                    return;
                }
                moveAnimation.cancel();
            }

            isShow = false;

            // For example, currentOffset 50 with maxOffset 200 gives (200 - 50) / 200 * 120 = 90
            // ms.
            moveAnimation = ValueAnimator.ofInt(currentOffset, maxOffset)
                    .setDuration((long) ((float) (maxOffset - currentOffset) / maxOffset * ANIMATE_HIDE));
            moveAnimation.setInterpolator(hideInterpolator);
            moveAnimation.addUpdateListener(moveUpdateListener);
            moveAnimation.addListener(animationHideMoveEnd);
            moveAnimation.start();

        }
    }

    @Override
    public void reset() {
        // no operation when the fab is set to no active
        if(isNoActive) {
            return;
        }

        // Cancelling first stops the update listener from moving the view after the snap below.
        if(moveAnimation != null && moveAnimation.isRunning()) {
            moveAnimation.cancel();
        }

        isShow = false;
        currentOffset = maxOffset;

        if(fabSendMessage != null) {
            // Jumps straight to the hidden position without animating.
            fabSendMessage.setY(startPosition + currentOffset);
            fabSendMessage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Switches the behavior off permanently; the view is only hidden here if layoutDepends has
     * already found it.
     */
    void hideFab() {
        isNoActive = true;
        if(fabSendMessage != null) {
            fabSendMessage.setVisibility(View.INVISIBLE);
        }
    }

    private final class MoveUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Saving each frame's value lets a later animation start from where a cancelled one
            // stopped.
            currentOffset = ((Integer) animation.getAnimatedValue());
            fabSendMessage.setY(startPosition + currentOffset);

        }
    }

    private class AnimationShowMoveStart extends AnimatorListenerAdapter {

        @Override
        public void onAnimationStart(Animator animation) {
            fabSendMessage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Animator.cancel also calls onAnimationEnd, so a hide cut short by a show sets INVISIBLE just
     * before the show's start makes the button visible again.
     */
    private class AnimationHideMoveEnd extends AnimatorListenerAdapter {

        @Override
        public void onAnimationEnd(Animator animation) {
            fabSendMessage.setVisibility(View.INVISIBLE);
        }
    }

}
