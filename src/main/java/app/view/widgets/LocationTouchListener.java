/*
 * When the finger lifts, picks the location field's adapter by calling switchAdapter with true for
 * an empty field and false otherwise. Returning false leaves the touch for the view's normal
 * handling.
 */
package app.view.widgets;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import de.teldetec.kleinanzeigen.ui.view.LocationAutoCompleteTextView;

public final class LocationTouchListener
        implements View.OnTouchListener {

    public final LocationAutoCompleteTextView view;

    public LocationTouchListener(LocationAutoCompleteTextView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The adapter is chosen by whether the text is empty when the
        // finger lifts.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            final CharSequence text = view.getText();
            view.switchAdapter(TextUtils.isEmpty(text));
        }
        return false;
    }
}
