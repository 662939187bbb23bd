/*
 * Turns a fling into a one-item step from the view nearest the snap point, so a horizontal list
 * never moves more than one item per fling.
 */
package de.teldetec.kleinanzeigen.ui.itemdecorator;

import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class BasicSnapHelper extends LinearSnapHelper {
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        View centerView = findSnapView(layoutManager);
        if (centerView == null) {
            return RecyclerView.NO_POSITION;
        } else {
            int position = layoutManager.getPosition(centerView);
            int targetPosition = -1;
            if (layoutManager.canScrollHorizontally()) {
                // Zero, negative and small positive velocities below 20 step back; position 5 with
                // velocityX 500 targets 6.
                if (velocityX < 20) {
                    targetPosition = position - 1;
                } else {
                    targetPosition = position + 1;
                }
            }

            // Clamps to the range 0 to count-1; a layout manager that cannot scroll horizontally
            // keeps -1, which the clamp turns into 0.
            int count = layoutManager.getItemCount();
            return Math.min(count - 1, Math.max(targetPosition, 0));
        }

    }
}
