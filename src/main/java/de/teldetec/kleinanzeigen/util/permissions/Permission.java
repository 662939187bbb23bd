/*
 * Runs one runtime-permission request at a time for an activity and reports the outcome through
 * the listener given at construction. startRequest checks the current grant, stores the request
 * and a weak reference to the activity, and either shows a rationale snackbar or dialog or asks
 * the system directly. The activity must pass its permission result on to
 * onRequestPermissionsResult, which notifies the listener and clears the stored activity so a new
 * request can start. While that reference is set, startRequest drops any further request for a
 * permission that is not yet granted.
 */
package de.teldetec.kleinanzeigen.util.permissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import de.teldetec.kleinanzeigen.R;

import java.lang.ref.WeakReference;

public class Permission {

    /**
     * Request code sent to the system and checked on the result; results with any other code are
     * left to the caller, since onRequestPermissionsResult then returns false.
     */
    private static final int PERMISSION_REQUEST = 200;

    private IPermissionListener permissionListener;
    /**
     * Set only between starting a request and handling its result, so it doubles as the
     * in-progress flag; weak so a pending request does not keep the activity alive.
     */
    private WeakReference<Activity> activityWeak;
    private PermissionRequest permissionRequest;
    private boolean isPermissionPermanentlyDenied;

    public Permission(IPermissionListener permissionListener) {
        this.permissionListener = permissionListener;
        this.isPermissionPermanentlyDenied = false;
    }

    public boolean isPermissionGranted(Activity activity, PermissionRequest permissionRequest) {
        return ContextCompat.checkSelfPermission(activity, permissionRequest.getPermission()) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isPermissionGranted(Activity activity) {
        // With no stored request this reports true; otherwise it checks the permission of the last
        // request started.
        return permissionRequest == null || ContextCompat.checkSelfPermission(activity, permissionRequest.getPermission()) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isPermissionProcessing() {
        return activityWeak != null;
    }

    public boolean isPermissionPermanentlyDenied() {
        return isPermissionPermanentlyDenied;
    }

    public void startRequest(final Activity activity, final PermissionRequest permissionRequest) {

        // Permission bereits erteilt
        if (isPermissionGranted(activity, permissionRequest)) {
            // The listener gets isAlreadyGranted = true and nothing is stored, so no result
            // callback follows.
            permissionListener.onRequestPermissionGranted(true, permissionRequest.getPermission());
            return;
        }

        // Permission wird gerade verarbeitet
        if (activityWeak != null) {
            // A request is already in progress; the new one is dropped without calling the
            // listener.
            return;
        }

        this.permissionRequest = permissionRequest;
        this.activityWeak = new WeakReference<>(activity);

        // Need to show Permission Rationale?
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionRequest.getPermission())) {

            // Rationale text is shown only when a message id was set: in a snackbar if an anchor
            // view was given, otherwise in a non-cancelable dialog whose OK button is the only way
            // on to the system request.
            if (permissionRequest.isRationaleMessageInit()) {
                // Snackbar
                if (permissionRequest.getRationaleMessageSnackbarView() != null) {
                    Snackbar.make(permissionRequest.getRationaleMessageSnackbarView(), permissionRequest.getRationaleMessageId(), Snackbar.LENGTH_INDEFINITE)
                            .setAction(R.string.common_button_ok, view -> {
                                requestPermission();
                            })
                            .show();

                    // Alert Dialog
                } else {
                    new AlertDialog.Builder(activityWeak.get())
                            .setMessage(permissionRequest.getRationaleMessageId())
                            .setPositiveButton(R.string.common_button_ok, (dialog, which) -> {
                                requestPermission();
                            })
                            .setCancelable(false)
                            .create()
                            .show();
                }
            } else
                requestPermission();
        } else {
            requestPermission();
        }
    }

    private void requestPermission() {
        // The system request is skipped when the activity has been collected or is finishing.
        if (activityWeak != null && activityWeak.get() != null && !activityWeak.get().isFinishing())
            ActivityCompat.requestPermissions(activityWeak.get(), new String[]{permissionRequest.getPermission()}, PERMISSION_REQUEST);
    }

    public void openDetailsSettings(final Activity activity) {
        final Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Points the intent at this app's own details screen in system settings; if no activity
        // handles the intent, nothing happens.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            //ignore, activity not found on device
        }
    }

    public boolean onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

        // Handle Permission Result
        if (requestCode == PERMISSION_REQUEST && permissionRequest != null && (permissions.length == 0 || permissions[0].equals(permissionRequest.getPermission()))) {
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                permissionListener.onRequestPermissionGranted(false, permissionRequest.getPermission());
            } else {
                // After a refusal, a false rationale flag is taken to mean the user asked not to
                // be asked again; the value is kept for isPermissionPermanentlyDenied.
                isPermissionPermanentlyDenied = !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionRequest.getPermission());
                permissionListener.onRequestPermissionNotGranted(isPermissionPermanentlyDenied, permissionRequest.getPermission());
            }
            // Clearing the reference ends the in-progress state; the stored request stays, so
            // isPermissionGranted(Activity) keeps checking it.
            activityWeak = null;
            return true;
        }
        return false;
    }
}
