/*
 * Gives a SwipeRefreshLayout spinner the app's two-colour scheme, with each colour listed twice in
 * alternation.
 */
package de.teldetec.kleinanzeigen.util.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.teldetec.kleinanzeigen.R;

public class SwipeRefreshLayoutHelper {
    public static void setColorScheme(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeResources(
                R.color.colorButtonBlue,
                R.color.speech_bubble_blue,
                R.color.colorButtonBlue,
                R.color.speech_bubble_blue);
    }
}
