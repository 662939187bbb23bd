/*
 * Launches the main screen through AppDriver, waits until that screen shows one of several first
 * states, then writes its visible view tree to standard output as indented text. The dump starts
 * at the window's decor view. From there print recurses through each ViewGroup and adds two spaces
 * of indent per level.
 */
package de.teldetec.kleinanzeigen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a user does (launcher, the app's own Application, the main screen) against the
 * web service that the setting {@code kleinanzeigen.api.url} names, and prints what the first
 * screen shows. Run by scripts/start.sh; not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        Activity main = AppDriver.launchMainScreen().get();
        // the results, or first the location request that Remote Config may publish
        AppDriver.waitUntil(() -> !AppDriver.headlines(main).isEmpty()
                || main.findViewById(R.id.search_results_no_results).getVisibility() == View.VISIBLE
                || main.findViewById(R.id.location_request_promo_button_start) != null
                || shadowOf(main).getLastRequestedPermission() != null);
        StringBuilder out = new StringBuilder("Screen ").append(main.getClass().getName()).append('\n');
        print(main.getWindow().getDecorView(), "", out);
        System.out.print(out);
    }

    private static void print(View view, String indent, StringBuilder out) {
        // An invisible or gone view is skipped together with its whole subtree, so its children
        // never appear either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            // getResourceEntryName throws for an id that no resource defines; catching it keeps
            // the line, just without a name, instead of ending the dump.
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                // an id without a resource name
            }
        }
        // Only non-empty text is added, in quotes, so a button labelled OK with a named id prints
        // as: Button #name "OK".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ", out);
            }
        }
    }
}
