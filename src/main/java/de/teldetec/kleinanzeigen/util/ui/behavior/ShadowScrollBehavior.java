/*
 * Raises the view this behavior is attached to with an elevation while the scrolling content below
 * it can still scroll upward, and drops the elevation to zero once that content is back at its
 * top. Two paths run the same check: nested pre-scroll events, and layout changes of the parent
 * CoordinatorLayout. Both share the isElevated flag, so setElevation is only called when the state
 * actually flips. layoutDependsOn has to run first, since it records the view and registers the
 * layout listener.
 */
package de.teldetec.kleinanzeigen.util.ui.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import de.teldetec.kleinanzeigen.util.TeldetecHelper;

public class ShadowScrollBehavior extends AppBarLayout.ScrollingViewBehavior implements View.OnLayoutChangeListener {
    private static final int SHADOW_HEIGHT_MAX = 4;

    private final int shadowHeight;

    private boolean isElevated = false;
    /**
     * Holds the child view this behavior is attached to, recorded in layoutDependsOn; until it is
     * set, onLayoutChange does nothing.
     */
    private View appBarLayout;

    public ShadowScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        shadowHeight = TeldetecHelper.dpToPixel(SHADOW_HEIGHT_MAX);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        appBarLayout = child;
        // Registers this behavior as a layout-change listener on the parent, so the elevation is
        // checked again after layouts and not only during nested scrolls.
        parent.addOnLayoutChangeListener(this);
        return super.layoutDependsOn(parent, child, dependency);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild,
                                       View target, int nestedScrollAxes, int type) {
        // Always accept vertical nested scrolls so the elevation can follow the scroll state.
        if (nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL) {
            return true;
        }

        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy,
                                  int[] consumed, int type) {
        // canScrollVertically(-1) is true when the target is scrolled away from its top, meaning
        // content lies under the bar and the shadow should show.
        if (target.canScrollVertically(-1)) {
            if (!isElevated) {
                // The elevation is only applied while the child has a parent, but the flag flips
                // either way.
                if (((ViewGroup) child.getParent()) != null) {
                    ViewCompat.setElevation(child, shadowHeight);
                }
                isElevated = true;
            }
        } else {
            if (isElevated) {
                if (((ViewGroup) child.getParent()) != null) {
                    ViewCompat.setElevation(child, 0);
                }
                isElevated = false;
            }
        }

        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
                               int oldBottom) {
        if (!(v instanceof CoordinatorLayout)) {
            return;
        }

        final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) v;

        // The focused direct child stands in for the scrolling content here; with nothing focused,
        // the elevation is left as it is.
        final View focusedView = coordinatorLayout.getFocusedChild();

        if (focusedView != null && appBarLayout != null) {
            if (focusedView.canScrollVertically(-1)) {
                if (!isElevated) {
                    ViewCompat.setElevation(appBarLayout, shadowHeight);
                    isElevated = true;
                }
            } else {
                if (isElevated) {
                    ViewCompat.setElevation(appBarLayout, 0);
                    isElevated = false;
                }
            }
        }
    }
}
