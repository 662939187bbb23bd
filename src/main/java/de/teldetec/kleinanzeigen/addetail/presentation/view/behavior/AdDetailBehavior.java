package de.teldetec.kleinanzeigen.addetail.presentation.view.behavior;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import ui.fade.AlphaController;

import java.util.ArrayList;

/**
 * Fades the tagged children of the child view in and out as nested scrolling crosses thresholds
 * derived from the child's measured width.
 */
public class AdDetailBehavior extends CoordinatorLayout.Behavior {
    public final AlphaController scrim;
    public final Rect windowRect;
    /**
     * Sum of consumed vertical scroll since construction. Unconsumed distance never counts, so the
     * value is relative to where the child stood when this behavior was created.
     */
    public int scrollOffset;

    public AdDetailBehavior(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.scrollOffset = 0;
        this.scrim = new AlphaController();
        this.windowRect = new Rect();
    }

    /**
     * Always returns true. Thresholds and targets are refreshed only while the keyboard is hidden,
     * so a layout shrunk by the keyboard never resets them.
     */
    @Override
    public final boolean layoutDependsOn(final CoordinatorLayout parent, final View child, final View dependency) {
        final ViewGroup container = (ViewGroup) child;
        // We need to check the openness of the keyboard so that we can
        // respond to it correctly!
        parent.getWindowVisibleDisplayFrame(this.windowRect);
        final int screenHeight = parent.getRootView().getHeight();
        final int keyboardHeight = screenHeight - this.windowRect.bottom;
        // More than 30% of the root height below the visible frame counts as an open keyboard.
        // Example: root 2000 and frame bottom 1300 give 700, which is more than 600.
        final boolean isKeyboardShown = (((float)screenHeight * 0.3f) < keyboardHeight);
        // Now that we know whether the keyboard is showing or not,
        // we want to update our overlay!
        if (!isKeyboardShown) {
            // The show threshold is half the width and the hide threshold the full width. Example:
            // width 1080 gives 540 and 1080.
            this.scrim.mode = (int) ((float) container.getMeasuredWidth() * 0.5f);
            this.scrim.color = (int) ((float) container.getMeasuredWidth() * 1.0f);
            final ArrayList<AlphaController.TargetEntry> entries = this.scrim.entries;
            // The overlay entries are only collected once, while the list is still empty.
            if (entries.size() == 0) {
                // Iterate through the children and collect
                // the different target views for the overlay.
                if (container.getChildCount() != 0 && entries.size() == 0) {
                    for (int i = 0; i < container.getChildCount(); ++i) {
                        final View childView = container.getChildAt(i);
                        if (childView.getTag() != null && (childView.getTag() instanceof String)) {
                            final AlphaController.TargetEntry tag = new AlphaController.TargetEntry();
                            tag.view = childView;
                            if (childView.getTag().equals("transparency")) {
                                tag.useAlpha = true;
                            } else if (childView.getTag().equals("background")) {
                                tag.useAlpha = false;
                                Drawable drawable = tag.view.getBackground();
                                tag.color = (drawable instanceof ColorDrawable) ? ((ColorDrawable) drawable).getColor() : 0;
                                // Keeps only the RGB part of the colour. A background that is not
                                // a ColorDrawable starts as 0.
                                tag.color &= 0x00ffffff;
                            } else {
                                continue;
                            }
                            entries.add(tag);
                        }
                    }
                }
                // Runs after every pass that found the list empty. With no tagged children it
                // repeats on each call.
                this.scrim.applyAlpha(0.0f);
            }
        }
        return true;
    }

    /**
     * The running flag shows which way the current animation heads: true toward 1, false toward 0.
     * A running animation already heading the requested way is left alone and not restarted.
     */
    @Override
    public final void onNestedScroll(final CoordinatorLayout coordinatorLayout, final View child, final View target, final int dxConsumed, final int dyConsumed, final int dxUnconsumed, final int dyUnconsumed, final int type) {
        super.onNestedScroll(coordinatorLayout, (ViewGroup) child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // Calculate the current scroll offset of the view,
        // so that we can show and hide the overlay accordingly.
        this.scrollOffset += dyConsumed;
        // Check whether we're scrolling up or down
        final boolean isScrollingDown = (dyConsumed <= 0);
        // Shall we show the overlay?
        final boolean showOverlay = (!isScrollingDown && this.scrollOffset >= this.scrim.mode);
        // Shall we hide the overlay?
        final boolean hideOverlay = (isScrollingDown && this.scrollOffset <= this.scrim.color);
        final AlphaController.AlphaListener updateListener = this.scrim.updateListener;
        // Now that we know we have to show or hide
        // the overlay, handle it correctly!
        if (showOverlay) {
            if (this.scrim.alpha != 1.0f) {
                // This checks whether we have a currently running animation.
                if (this.scrim.animator != null && this.scrim.animator.isRunning()) {
                    // In this case we will make the animation
                    // smooth by changing its direction!
                    if (!this.scrim.running) {
                        // Cancel the old animation
                        this.scrim.animator.cancel();
                        this.scrim.running = true;
                        this.scrim.animator = ValueAnimator.ofFloat(this.scrim.alpha, 1.0f)
                                .setDuration((long) ((1.0f - this.scrim.alpha) * 300.0f));
                        this.scrim.animator.addUpdateListener(updateListener);
                        this.scrim.animator.start();
                    }
                } else {
                    this.scrim.running = true;
                    this.scrim.animator = ValueAnimator.ofFloat(this.scrim.alpha, 1.0f)
                            .setDuration((long) ((1.0f - this.scrim.alpha) * 300.0f));
                    this.scrim.animator.addUpdateListener(updateListener);
                    this.scrim.animator.start();
                }
            }
        } else if (hideOverlay && this.scrim.alpha != 0.0f) {
            if (this.scrim.animator != null && this.scrim.animator.isRunning()) {
                if (this.scrim.running) {
                    // Cancel the old animation
                    this.scrim.animator.cancel();
                    this.scrim.running = false;
                    this.scrim.animator = ValueAnimator.ofFloat(this.scrim.alpha, 0.0f)
                            .setDuration((long) (this.scrim.alpha * 250.0f));
                    this.scrim.animator.addUpdateListener(updateListener);
                    this.scrim.animator.start();
                }
            } else {
                this.scrim.running = false;
                this.scrim.animator = ValueAnimator.ofFloat(this.scrim.alpha, 0.0f)
                        .setDuration((long) (this.scrim.alpha * 250.0f));
                this.scrim.animator.addUpdateListener(updateListener);
                this.scrim.animator.start();
            }
        }
        // A non-touch scroll with unconsumed distance is passed on to the nested scrolling target.
        if (type == ViewCompat.TYPE_NON_TOUCH && dyConsumed > 0 && dyUnconsumed > 0) {
            ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
        }
    }

    /**
     * Returns true for every axis and type. The cast throws if the child is not a ViewGroup.
     */
    @Override
    public final boolean onStartNestedScroll(final CoordinatorLayout coordinatorLayout, final View child, final View directTargetChild, final View target, final int nestedScrollAxes, final int type) {
        final ViewGroup container = (ViewGroup) child;
        return true;
    }

    /**
     * A part of the detail page that moves with the vertical scrolling of the page.
     */
    public interface IVerticalBehavior {
        void layoutDepends(ViewGroup parent);

        void onNestedScroll(int scrollY, boolean isScrollingDown);

        void reset();
    }
}
