/*
 * ScrollView without fading edges that intercepts a touch only when ScrollView itself would and
 * the gesture is a single-finger, mostly vertical scroll, leaving horizontal drags to its
 * children.
 */
package de.teldetec.kleinanzeigen.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class DynamicScrollView extends ScrollView {

    public final GestureDetector gestureDetector;

    public DynamicScrollView(Context context, AttributeSet attrs) {

        super(context, attrs);

        gestureDetector = new GestureDetector(context, new ScrollGestureListener());
        setFadingEdgeLength(0);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {

        // The detector is consulted only when super agrees to intercept, because &&
        // short-circuits, and a second finger on screen cancels interception.
        return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev)
                && ev.getPointerCount() <= 1;
    }

    public final class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            // A scroll counts only when the vertical distance outweighs the horizontal one, e.g.
            // dy 12 against dx 5.
            return Math.abs(distanceY) > Math.abs(distanceX);
        }
    }
}
