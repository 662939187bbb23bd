/*
 * Hands out ids from View.generateViewId, which do not clash with the ids generated at build time.
 */
package de.teldetec.kleinanzeigen.util.ui;

import android.view.View;

public class ViewIdGenerator {

    public static int generateViewId() {
        return View.generateViewId();
    }
}
