/*
 * Applies one visibility value or one enabled state to any number of views, skipping null entries.
 */
package de.teldetec.kleinanzeigen.util.ui;

import android.view.View;

public class ViewHelper {
    public static void setViewVisibility(final int visibility, final View... views) {
        for (View view : views) {
            if (view != null)
                view.setVisibility(visibility);
        }
    }

    public static void setViewEnabled(boolean isEnabled, final View... views) {
        for (View view : views) {
            if (view != null)
                view.setEnabled(isEnabled);
        }
    }
}
