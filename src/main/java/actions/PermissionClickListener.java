/*
 * Handles the gallery's permission buttons. When showSettings is true, it opens the system's
 * app-details settings page for this package. Otherwise it asks the activity's permission helper
 * to request the write-external-storage permission.
 */
package actions;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import de.teldetec.kleinanzeigen.gallery.presentation.view.activity.BaseGalleryActivity;

import permission.PermissionRequest;

public final class PermissionClickListener implements View.OnClickListener {
    public final BaseGalleryActivity host;
    public final boolean showSettings;

    public PermissionClickListener(BaseGalleryActivity activity, boolean isSettingsButton) {
        this.host = activity;
        this.showSettings = isSettingsButton;
    }

    @Override
    public final void onClick(View v) {
        BaseGalleryActivity activity = this.host;
        if (showSettings) {
            // If permissionHelper is null, getClass throws NullPointerException here, even though
            // the settings path does not use the helper.
            activity.permissionHelper.getClass();
            Intent detailsIntent = new Intent();
            detailsIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // A "package" URI built from this app's package name makes the settings screen open on
            // this app's own entry.
            Uri packageUri = Uri.fromParts("package", activity.getPackageName(), null);
            detailsIntent.setData(packageUri);
            // If no activity handles the settings intent, the exception is swallowed and the click
            // does nothing.
            try {
                activity.startActivity(detailsIntent);
            } catch (ActivityNotFoundException ignored) {
                // No settings screen available
            }
        } else {
            PermissionRequest storageRequest = new PermissionRequest("android.permission.WRITE_EXTERNAL_STORAGE", -1);
            activity.permissionHelper.requestPermission(activity, storageRequest);
        }
    }
}
