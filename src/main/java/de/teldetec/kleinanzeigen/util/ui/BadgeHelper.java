/*
 * Asks the launcher to show a number on the app's icon. It finds the app's launcher activity
 * through the package manager and sends its package and class with the count in one broadcast,
 * with no reply and no check that anyone received it.
 */
package de.teldetec.kleinanzeigen.util.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Shows a count on the app's launcher icon, through the badge broadcast that launchers with icon
 * badges listen to. Launchers without badges ignore it.
 */
public final class BadgeHelper {

    private static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    private BadgeHelper() {
    }

    /**
     * Sets the badge of the launcher activity to the given count; 0 removes it.
     */
    public static void setBadge(Context context, int count) {
        // The broadcast names the launcher activity, so an app without a launcher entry returns
        // here without sending anything.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent == null || launchIntent.getComponent() == null) {
            return;
        }
        ComponentName launcher = launchIntent.getComponent();

        // No target is set on the intent; every receiver registered for this action gets it.
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", launcher.getPackageName());
        intent.putExtra("badge_count_class_name", launcher.getClassName());
        context.sendBroadcast(intent);
    }

    /**
     * Sends a count of 0 in the same way.
     */
    public static void clearBadge(Context context) {
        setBadge(context, 0);
    }
}
