/*
 * Insets listener for a ViewPager. It first passes the insets to k0_2.j with the view, then
 * dispatches the result to each child through k0_2.b. It returns the insets with each side
 * replaced by the smallest value returned for that side by the pager or any child.
 */
package app.pager;

import android.graphics.Rect;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import r0.a0_2;
import r0.c1_2;
import r0.k0_2;

public final class PagerInsetsListener implements a0_2 {
    public final Rect padding = new Rect();
    public final ViewPager pager;

    public PagerInsetsListener(ViewPager viewPager) {
        this.pager = viewPager;
    }

    @Override
    public final c1_2 b(View view, c1_2 insets) {
        c1_2 applied = k0_2.j(view, insets);
        // When applied.a.i() is true, the result is returned as is and no child is dispatched to.
        if (applied.a.i()) {
            return applied;
        }
        // The rect is reused across calls but is refilled from applied before the loop, so no
        // earlier values carry over.
        Rect rect = this.padding;
        rect.left = applied.b();
        rect.top = applied.d();
        rect.right = applied.c();
        rect.bottom = applied.a();
        ViewPager viewPager = this.pager;
        int childCount = viewPager.getChildCount();
        // Shrink the insets to the smallest value any child consumed
        for (int i = 0; i < childCount; i++) {
            c1_2 childInsets = k0_2.b(viewPager.getChildAt(i), applied);
            // For example, a starting top of 48 with children returning 48 and 0 leaves top at 0.
            rect.left = Math.min(childInsets.b(), rect.left);
            rect.top = Math.min(childInsets.d(), rect.top);
            rect.right = Math.min(childInsets.c(), rect.right);
            rect.bottom = Math.min(childInsets.a(), rect.bottom);
        }
        return applied.f(rect.left, rect.top, rect.right, rect.bottom);
    }
}
