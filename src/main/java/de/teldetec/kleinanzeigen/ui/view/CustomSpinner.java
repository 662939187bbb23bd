/*
 * Spinner that reports when its drop-down opens and closes and can be told to refuse opening.
 * performClick announces the opening, marks openRequested and lets the superclass show the
 * drop-down; when the window later regains focus with that flag set, the close is reported. Long
 * clicks are disabled.
 */
package de.teldetec.kleinanzeigen.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

public class CustomSpinner extends AppCompatSpinner {

    public SpinnerEventsListener eventsListener;
    public boolean blockOpen = false;
    public boolean openRequested = false;

    public interface SpinnerEventsListener {

        void onDropDownClosed();

        void onDropDownOpening();
    }

    public CustomSpinner(Context context, AttributeSet attrs) {

        super(context, attrs);

        setOnLongClickListener(null);
    }


    /*
     * This callback will be invoked when onWindowFocus changes.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {

        // Regaining window focus after a requested open is taken as the drop-down having closed;
        // the flag makes this fire once per open.
        if (openRequested && hasFocus) {
            openRequested = false;

            if (eventsListener != null)
                eventsListener.onDropDownClosed();
        }
    }

    @Override
    public final boolean performClick() {

        // The listener hears of an opening even when blockOpen then stops the drop-down from
        // showing.
        if (eventsListener != null)
            eventsListener.onDropDownOpening();

        if (blockOpen)
            return false;

        openRequested = true;

        return super.performClick();
    }

    @Override
    public final boolean performLongClick() {

        // Always reports the long click as unhandled.
        return false;
    }

    public void setBlockOpen(boolean blocked) {

        this.blockOpen = blocked;
    }

    public void setSpinnerEventsListener(SpinnerEventsListener onSpinnerEventsListener) {

        this.eventsListener = onSpinnerEventsListener;
    }
}
