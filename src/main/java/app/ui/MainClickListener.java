/*
 * Dialog button listener for a MainActivity that asks the screen controller's view to finish the
 * activity, falling back to hiding progress when that throws.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import app.deeplink2.MainScreenController;

public final class MainClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public MainClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        n = MainActivity.DEFAULT_VALUE;
        MainScreenController controller = activity.controller;
        try {
            // Only ActivityNotFoundException is caught; any other exception propagates to the
            // dialog's click handling.
            controller.view.finishActivity();
        } catch (ActivityNotFoundException activityNotFoundException) {
            controller.view.hideProgress();
        }
    }

}
