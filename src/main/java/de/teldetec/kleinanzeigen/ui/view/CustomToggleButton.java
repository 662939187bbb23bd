/*
 * ToggleButton whose checked state changes only through code such as setChecked, not through a
 * user click.
 */
package de.teldetec.kleinanzeigen.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

/**
 * Custom ToggleButton to disable toggling with click action.
 */

public class CustomToggleButton extends ToggleButton {
    public CustomToggleButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CustomToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A click reaches CompoundButton.toggle through performClick, so an empty override leaves the
     * state as it was.
     */
    @Override
    public void toggle() {
        // do not toggle
    }

}
