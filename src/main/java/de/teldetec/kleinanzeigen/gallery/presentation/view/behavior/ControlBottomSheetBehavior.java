package de.teldetec.kleinanzeigen.gallery.presentation.view.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Bottom sheet behaviour that leaves a touch alone when it starts on a child view that carries a
 * tag.
 */
public class ControlBottomSheetBehavior extends BottomSheetBehavior<View> {

    public ControlBottomSheetBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final boolean onInterceptTouchEvent(CoordinatorLayout coordinatorLayout, View view, MotionEvent motionEvent) {
        // The sheet view must be a ViewGroup; any other view fails this cast.
        ViewGroup viewGroup = (ViewGroup) view;
        if (motionEvent.getAction() == android.view.MotionEvent.ACTION_DOWN) {
            // Subtracting the sheet's left and top from the coordinator layout coordinates gives a
            // point that can be compared with the children's bounds.
            float x = motionEvent.getX() - viewGroup.getLeft();
            float y = motionEvent.getY() - viewGroup.getTop();
            // find the child under the touch point; tagged children keep the touch for themselves
            View child = null;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                final View candidate = viewGroup.getChildAt(i);
                // Edges count as inside, and the first matching child in index order wins.
                if (y >= candidate.getTop() && y <= candidate.getTop() + candidate.getHeight() &&
                        x >= candidate.getLeft() && x <= candidate.getLeft() + candidate.getWidth()) {
                    child = candidate;
                    break;
                }
            }
            // Only a down event can skip the superclass handling; every other action always
            // reaches it.
            if (child != null && child.getTag() != null) {
                return false;
            }
        }

        return super.onInterceptTouchEvent(coordinatorLayout, viewGroup, motionEvent);
    }
}
