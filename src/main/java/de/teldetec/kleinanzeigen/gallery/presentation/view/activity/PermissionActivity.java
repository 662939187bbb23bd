/*
 * Base activity that gates its subclass's screen on the write-external-storage permission.
 * onCreate starts a request with a rationale, passing this activity as the IPermissionListener,
 * and system results are routed through the Permission helper. When access is granted, initView
 * builds the subclass view. onResume checks again: if access is still not granted and no request
 * is pending, it shows an indefinite snackbar whose action either opens details settings or
 * requests again. If access is granted and no fragments exist, it builds the view. Subclasses
 * supply initView and the snackbar's anchor view, and analytics must be injected before any
 * callback fires.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.util.permissions.IPermissionListener;
import de.teldetec.kleinanzeigen.util.permissions.Permission;
import de.teldetec.kleinanzeigen.util.permissions.PermissionRequest;

import javax.inject.Inject;

public abstract class PermissionActivity extends AppCompatActivity implements IPermissionListener
{
    /**
     * Created in onCreate; onResume still null-checks it before use.
     */
    private Permission permission;

    /**
     * Written by PermissionActivity_MembersInjector or a subclass injector; both callbacks below
     * dereference it without a null check.
     */
    @Inject
    Analytics analytics;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);

        permission = new Permission(this);

        // Runs on every onCreate, whether or not savedInstanceState holds earlier state.
        permission.startRequest(this, new PermissionRequest.Builder()
                .setPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .setRationaleMessageId(R.string.storage_permission_rationale_multi)
                .build());

    }

    @Override
    protected void onResume()
    {

        super.onResume();

        // Not granted: the snackbar appears only when a helper exists and no request is in flight,
        // so it stays hidden while the onCreate request is still pending.
        if (permission == null || !permission.isPermissionGranted(this))
        {
            if (permission != null && !permission.isPermissionProcessing())
            {
                // A true value makes the snackbar action call openDetailsSettings instead of
                // starting another request.
                showPermissionRequestSnackbar(permission.isPermissionPermanentlyDenied());
            }
        }
        else if(this.getSupportFragmentManager().getFragments().size() == 0)
        {

            // Granted with no fragments attached: the view is built. If fragments already exist,
            // for example restored after recreation or added by an earlier initView, later resumes
            // leave them as they are.
            initView();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {

        // Relies on permission having been set in onCreate before any result is delivered.
        permission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onRequestPermissionGranted(boolean firstTime, String permissionName)
    {
        // The event is tracked only when firstTime is false, while initView runs in both cases.
        if (!firstTime)
        {

            analytics.trackEvent("Pictures", "Pictures Permission given", "");
        }
        initView();
    }

    @Override
    public void onRequestPermissionNotGranted(boolean neverAskAgain, String permissionName)
    {

        // Every denial is tracked the same way, and neverAskAgain is not used here; the prompt
        // comes from the snackbar in onResume.
        analytics.trackEvent("Pictures", "Pictures Permission deny", "");
    }

    private void showPermissionRequestSnackbar(final boolean showSettingsPref)
    {

        // With LENGTH_INDEFINITE the prompt stays until it is acted on or dismissed;
        // showSettingsPref is final so the lambda can capture it.
        Snackbar.make(this.getSnackbarView(), R.string.gallery_permission_error_request, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.gallery_permission_error_action, v -> onPermissionRequest(showSettingsPref))
                .show();
    }

    private void onPermissionRequest(boolean showSettingsPref)
    {
        // true calls openDetailsSettings; false starts a new request, this time without a
        // rationale message.
        if (showSettingsPref)
        {
            permission.openDetailsSettings(this);
        }
        else
        {
            permission.startRequest(this, new PermissionRequest.Builder()
                    .setPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .build());
        }
    }

    /**
     * Subclass hook that builds the screen; it runs after a grant callback or in onResume when no
     * fragments are attached.
     */
    abstract void initView();

    /**
     * Subclass-supplied view that the permission snackbar is attached to.
     */
    abstract View getSnackbarView();
}
