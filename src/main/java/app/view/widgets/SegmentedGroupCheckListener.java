/*
 * Animates segment backgrounds when the checked button of a SegmentedGroup changes. The new
 * button's TransitionDrawable and the previously checked one are each reversed over 200 ms,
 * lastCheckedId is updated, and the group's own listener is then notified.
 */
package app.view.widgets;

import android.graphics.drawable.TransitionDrawable;
import android.widget.RadioGroup;

import de.teldetec.kleinanzeigen.ui.view.SegmentedGroup;

public final class SegmentedGroupCheckListener
        implements RadioGroup.OnCheckedChangeListener {

    public final SegmentedGroup segmentedGroup;

    public SegmentedGroupCheckListener(SegmentedGroup segmentedGroup) {
        this.segmentedGroup = segmentedGroup;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        TransitionDrawable transitionDrawable = segmentedGroup.drawableMap.get(checkedId);

        transitionDrawable.reverseTransition(200);

        int lastChecked = segmentedGroup.lastCheckedId;

        // Restoring an old view's transitionDrawable state
        if (lastChecked != 0) {
            TransitionDrawable drawable = segmentedGroup.drawableMap.get(lastChecked);
            if (drawable != null) {
                drawable.reverseTransition(200);
            }
        }
        // Recorded before the outside listener runs, so that listener already sees the new id
        // stored.
        segmentedGroup.lastCheckedId = checkedId;

        // Notifying the listener of the checked change
        if (segmentedGroup.checkedChangeListener != null) {
            segmentedGroup.checkedChangeListener.onCheckedChanged(radioGroup, checkedId);
        }
    }
}
