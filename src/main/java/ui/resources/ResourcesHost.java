package ui.resources;

import android.content.res.Resources;

/**
 * Contract for any object that can supply Android Resources through getResources().
 */
public interface ResourcesHost {

    Resources getResources();
}
