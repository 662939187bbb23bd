/*
 * Declares a single source of Android Resources for code that needs them.
 */
package app.resources;

import android.content.res.Resources;

public interface ResourcesProvider {
    Resources getResources();
}
