/*
 * Detects taps on the clear icon at the right edge of a ClearableAutoCompleteTextView. When the
 * finger lifts inside that area, the text is emptied and the view's clear listener is told. Every
 * other event goes to the view's own touchListener. It always returns false, so the event is never
 * consumed here.
 */
package app.view.widgets;

import android.view.MotionEvent;
import android.view.View;

import de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec.LocationClearListener;
import de.teldetec.kleinanzeigen.ui.view.ClearableAutoCompleteTextView;

public final class ClearableTextTouchListener
        implements View.OnTouchListener {

    public final ClearableAutoCompleteTextView view;

    public ClearableTextTouchListener(ClearableAutoCompleteTextView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean isClearButtonTap = false;
        if (view.getCompoundDrawables()[2] != null) {
            // A tap counts only when the right compound drawable is set and x lies right of width
            // minus right padding minus icon width. With width 500, padding 20 and icon 48, x must
            // be above 432.
            int intrinsicWidth = view.getWidth() - view.getPaddingRight() - view.clearIcon.getIntrinsicWidth();
            isClearButtonTap = event.getX() > intrinsicWidth;
        }
        // The text is cleared when the finger lifts, not on press.
        if (isClearButtonTap && event.getAction() == MotionEvent.ACTION_UP) {
            view.setText("");
            if (view.clearClickListener != null)
                ((LocationClearListener) view.clearClickListener).onClear();
        } else {
            if (view.touchListener != null) {
                view.touchListener.onTouch(v, event);
            }
        }
        return false;
    }
}
