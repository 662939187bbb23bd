package de.teldetec.kleinanzeigen.util.ui;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Class to ensure movement through the text view should occur in rendering a textview. In addition,
 * the class will implement selection in the text view and still within a ScrollingView.
 */
public class LinkAndSelectMovementMethod extends LinkMovementMethod {

    /**
     * A singular instance for this object.
     */
    private static LinkAndSelectMovementMethod linkMovementMethod = new LinkAndSelectMovementMethod();

    /**
     * Returns the shared instance of this object.
     *
     * @return an instance of the LinkAndSelectMovementMethod object.
     */
    public static MovementMethod getInstance() {

        return linkMovementMethod;
    }

    @Override
    public void initialize(TextView widget, Spannable text) {

        // Puts the caret at the end of the text when the movement method is attached.
        Selection.setSelection(text, text.length());
    }

    @Override
    public void onTakeFocus(TextView view, Spannable text, int dir) {
        // Focus arriving forward or downward keeps the current selection unless there is no layout
        // yet. Any other direction moves the caret to the end.
        if ((dir & (View.FOCUS_FORWARD | View.FOCUS_DOWN)) != 0) {
            if (view.getLayout() == null) {
                // This shouldn't be null, but do something sensible if it is.
                Selection.setSelection(text, text.length());
            }
        } else {
            Selection.setSelection(text, text.length());
        }
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {

        int action = event.getAction();

        // Only down and up are checked for links. Moves and other actions go straight to Touch for
        // scrolling.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {

            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts the touch point to layout coordinates by removing the padding and adding
            // the scroll offset.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // Spans covering exactly the touched character offset; only the first one is used.
            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);

            if (links.length != 0) {

                // Down highlights the link's range and up fires its click. Both consume the event,
                // so Touch does not also scroll.
                if (action == MotionEvent.ACTION_UP) {
                    links[0].onClick(widget);
                } else {
                    Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
                }

                return true;
            }
        }

        return Touch.onTouchEvent(widget, buffer, event);
    }

    @Override
    public boolean canSelectArbitrarily() {

        // Lets the user select any range of text, not only whole links.
        return true;
    }
}
