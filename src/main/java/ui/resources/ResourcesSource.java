package ui.resources;

import android.content.res.Resources;

/**
 * Contract for a source that provides Android Resources through getResources().
 */
public interface ResourcesSource {

    Resources getResources();
}
