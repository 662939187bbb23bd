/*
 * Turns off change animations when the RecyclerView's item animator is a SimpleItemAnimator; any
 * other animator, or none, is left untouched.
 */
package de.teldetec.kleinanzeigen.util.ui.recyclerview;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

public class RecyclerViewHelper {
    public static void disableAnimation(RecyclerView recyclerView) {
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }
}
