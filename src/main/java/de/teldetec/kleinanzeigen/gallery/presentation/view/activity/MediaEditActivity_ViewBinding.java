/*
 * Binds the toolbar, root layout and progress bar of a MediaEditActivity layout by id, and clears
 * them in unbind; only the toolbar is cast to a specific type. A second unbind throws, because
 * target is nulled before the fields.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.Utils;

public class MediaEditActivity_ViewBinding implements Unbinder {
  public MediaEditActivity target;

  public MediaEditActivity_ViewBinding(MediaEditActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.full_screen_toolbar, "field 'toolbar'"),
        R.id.full_screen_toolbar, "field 'toolbar'", Toolbar.class);
    target.rootLayout = Utils.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    // progressBar stays a plain View, which is all showProgressBar needs to change its visibility.
    target.progressBar = Utils.findRequiredView(source, R.id.media_edit_progress_bar, "field 'progressBar'");
  }

  @Override
  public final void unbind() {
    MediaEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rootLayout = null;
    target.progressBar = null;
  }
}
