package ui.resources;

import android.content.res.Resources;

/**
 * Contract for an owner that exposes Android Resources through getResources().
 */
public interface ResourcesOwner {

    Resources getResources();
}
