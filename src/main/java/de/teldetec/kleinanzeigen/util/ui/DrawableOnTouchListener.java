/*
 * Touch listener that passes a press to onDrawableTouch when it lands near the right edge of the
 * view, where a trailing drawable sits. All other events return false, so the view handles them as
 * usual.
 */
package de.teldetec.kleinanzeigen.util.ui;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

public abstract class DrawableOnTouchListener implements View.OnTouchListener {
    private static final int FUZZ = 10;
    private Drawable drawable;

    public DrawableOnTouchListener(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN && drawable != null) {
            int pivotX = (int) event.getX();
            int pivotY = (int) event.getY();
            Rect rect = drawable.getBounds();
            // The hit box runs across from width − drawable width − 10 to width − right padding +
            // 10, and down the padded content area widened by 10. Example: width 300, drawable 48,
            // right padding 16 gives x from 242 to 294.
            if (pivotX >= (v.getWidth() - rect.width() - FUZZ) && pivotX <= (v.getWidth() - v.getPaddingRight() + FUZZ) && pivotY >= (v.getPaddingTop() - FUZZ) && pivotY <= ((v.getHeight() - v.getPaddingBottom()) + FUZZ))
                return onDrawableTouch(event);
        }
        return false;
    }

    public abstract boolean onDrawableTouch(final MotionEvent event);
}
