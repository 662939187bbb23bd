/*
 * Scrolling-view behaviour that tints a toolbar divider inside the dependent child. While the
 * scrolled content sits at the top, the divider uses the toolbar background colour; once the
 * content can scroll further up, it switches to the divider colour. Nested pre-scroll events
 * animate the change, while parent layout changes set it directly. Both paths share the scrolled
 * flag, so each transition fires once. layoutDependsOn must run first, because that is where the
 * divider view is found and the layout listener is registered.
 */
package de.teldetec.kleinanzeigen.util.ui.behavior;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import de.teldetec.kleinanzeigen.R;

public class DividerScrollBehavior extends AppBarLayout.ScrollingViewBehavior implements View.OnLayoutChangeListener {

    public View divider;
    /**
     * Both colours are read once from resources; the divider only ever switches between them.
     */
    public final int dividerColor;
    public final int toolbarColor;
    /**
     * True while the divider shows dividerColor; both update paths test it so a colour change
     * happens once per transition.
     */
    public boolean scrolled;

    public DividerScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);

        scrolled = false;

        Resources resources = context.getResources();
        dividerColor = resources.getColor(R.color.d03_divider);
        toolbarColor = resources.getColor(R.color.d03_toolbar_background);
    }

    /**
     * As a side effect of the dependency check, caches the child's toolbar_divider view and
     * registers this object for the parent's layout changes; only an AppBarLayout counts as a
     * dependency.
     */
    @Override
    public final boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        divider = child.findViewById(R.id.toolbar_divider);
        parent.addOnLayoutChangeListener(this);
        return dependency instanceof AppBarLayout;
    }

    @Override
    public final boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
                                                       View child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Accepts every vertical nested scroll and defers to the parent rule for any other axis.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL
                || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target,
                nestedScrollAxes, type);
    }

    @Override
    public final void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed, int type) {
        // canScrollVertically(-1) is true when the target is away from its top and could still
        // scroll up.
        if (target.canScrollVertically(-1)) {
            // Fades to dividerColor only on the first downward scroll (dy > 0) while away from the
            // top; later calls do nothing until the flag resets.
            if (!scrolled && dy > 0) {
                // The animation is skipped when the child has no parent, but the flag still
                // changes so the state stays in step.
                if ((ViewGroup) child.getParent() != null) {
                    animateBackgroundVertical(divider, toolbarColor, dividerColor);
                }
                scrolled = true;
            }
        } else if (scrolled) {
            // At the top again after scrolling, the divider fades back to the toolbar colour once
            // and the flag clears.
            if ((ViewGroup) child.getParent() != null) {
                animateBackgroundVertical(divider, dividerColor, toolbarColor);
            }
            scrolled = false;
        }
    }

    /**
     * Re-syncs the divider after any parent layout pass from the focused child's scroll position,
     * setting the colour at once rather than animating. Non-CoordinatorLayout views, a missing
     * focused child and an uncached divider are all ignored.
     */
    @Override
    public final void onLayoutChange(View view, int l, int t, int r, int b, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if(!(view instanceof CoordinatorLayout)) {
            return;
        }

        View target = ((CoordinatorLayout)view).getFocusedChild();
        if (target != null && divider != null) {
            if(target.canScrollVertically(-1)) {
                if (!scrolled) {
                    divider.setBackgroundColor(dividerColor);
                    scrolled = true;
                }
            } else if (scrolled) {
                divider.setBackgroundColor(toolbarColor);
                scrolled = false;
            }
        }
    }

    /**
     * ArgbEvaluator blends each colour channel separately over 60 ms; plain int interpolation
     * would pass through unrelated colours.
     */
    public static void animateBackgroundVertical(View view, int from, int to) {
        ObjectAnimator animator = ObjectAnimator.ofObject(view, "backgroundColor", new ArgbEvaluator(), from, to);
        animator.setDuration(60);
        animator.start();
    }
}
