/*
 * Requests storage write permission as soon as the activity is created, and builds the gallery
 * view once that permission is available. onCreate hands a request to PermissionHelper with this
 * activity as the PermissionCallbacks target, and onRequestPermissionsResult forwards the system
 * result back to the same helper. onResume checks the permission again on every resume and either
 * initializes the view or shows a snackbar offering to retry. Subclasses supply initView and the
 * root view the snackbar attaches to.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import app.tracking2.AnalyticsTracker;

import de.teldetec.kleinanzeigen.R;

import actions.PermissionClickListener;

import compat.ContextUtils;

import permissions.PermissionCallbacks;
import permissions.PermissionHelper;
import permissions.PermissionRequest;

public abstract class BaseGalleryActivity
    extends AppCompatActivity
    implements
    PermissionCallbacks {

  public AnalyticsTracker tracker;
  public PermissionHelper permissionHelper;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    permissionHelper = new PermissionHelper(this);
    permissionHelper.requestPermission(this, new PermissionRequest("android.permission.WRITE_EXTERNAL_STORAGE",
        R.string.storage_permission_rationale_multi));
  }

  @Override
  public final void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    permissionHelper.handleResult(this, requestCode, permissions, grantResults);
  }

  @Override
  public void onResume() {
    super.onResume();
    PermissionHelper permissionHelper = this.permissionHelper;
    // The view is built when no request is recorded or its permission is now granted. The fragment
    // count check keeps initView from running again on later resumes once a fragment is attached.
    if (permissionHelper != null && (permissionHelper.request == null
        || ContextUtils.checkSelfPermission(this, permissionHelper.request.permission) == PackageManager.PERMISSION_GRANTED)) {
      if (getSupportFragmentManager().getFragments().size() == 0) {
        initView();
      }
    } else if (permissionHelper != null && permissionHelper.pendingRequest == null) {
      // Permission missing and no request running: offer to ask again
      boolean mustShowSettings = permissionHelper.mustShowSettings;
      Snackbar snackbar = Snackbar.make(getRootLayout(), R.string.gallery_permission_error_request, Snackbar.LENGTH_INDEFINITE);
      snackbar.setAction(R.string.gallery_permission_error_action, new PermissionClickListener(this, mustShowSettings));
      snackbar.show();
    }
  }

  /**
   * initView runs whatever the granted flag is; only the tracking depends on it.
   */
  @Override
  public final void onPermissionResult(boolean granted) {
    if (!granted) {
      // tracker is called directly by both callbacks, so it must be assigned before any permission
      // result arrives.
      tracker.trackEvent("Pictures", "Pictures Permission given", "");
    }
    initView();
  }

  @Override
  public final void onPermissionDenied() {
    tracker.trackEvent("Pictures", "Pictures Permission deny", "");
  }

  abstract void initView();

  public abstract View getRootLayout();
}
