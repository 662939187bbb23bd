/*
 * Binds the toolbar and root layout of a PhotosPreviewActivity layout by id, casting the toolbar,
 * and nulls both in unbind. target is cleared first, so a second unbind throws
 * IllegalStateException instead of clearing again.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.Utils;

public class PhotosPreviewActivity_ViewBinding implements Unbinder {
  public PhotosPreviewActivity target;

  public PhotosPreviewActivity_ViewBinding(PhotosPreviewActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.full_screen_toolbar, "field 'toolbar'"),
        R.id.full_screen_toolbar, "field 'toolbar'", Toolbar.class);
    // rootLayout is the view getSnackbarView returns.
    target.rootLayout = Utils.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
  }

  @Override
  public final void unbind() {
    PhotosPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rootLayout = null;
  }
}
