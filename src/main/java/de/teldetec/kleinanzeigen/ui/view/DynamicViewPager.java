/*
 * Makes an infinite pager take its height from one chosen page view. measureCurrentView stores
 * that view and requests a layout. On the next pass, onMeasure measures the view with no height
 * limit and then measures the pager with exactly that height. Until a view is set, measuring falls
 * back to the superclass. Touch interception returns false instead of passing on an
 * IllegalArgumentException from the superclass.
 */
package de.teldetec.kleinanzeigen.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.thehayro.infiniteviewpager.view.InfiniteViewPager;

public class DynamicViewPager extends InfiniteViewPager {

    /**
     * Stays null until measureCurrentView is first called, and while it is null the pager measures
     * itself the usual way.
     */
    public View mHeaderView;

    public DynamicViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The pager takes the height of this page from the next layout pass on.
     */
    public final void measureCurrentView(View currentView) {
        mHeaderView = currentView;
        requestLayout();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false means the pager does not intercept this event, so it goes on to the
            // child views.
            return false;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mHeaderView == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // the pager takes the measured height of the referenced view
        mHeaderView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = mHeaderView.getMeasuredHeight();

        // Clamps a negative measured height to zero, so the EXACTLY spec below is never built from
        // a negative size.
        if (height <= 0) {
            height = 0;
        }

        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
