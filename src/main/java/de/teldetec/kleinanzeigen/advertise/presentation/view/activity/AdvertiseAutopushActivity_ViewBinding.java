/*
 * Finds the autopush activity's toolbar and progress bar by id in the given root view, checks
 * their classes and stores them in the activity's fields. unbind clears both fields and the target
 * reference, so a second unbind throws IllegalStateException.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.Utils;

public class AdvertiseAutopushActivity_ViewBinding implements Unbinder {
  public AdvertiseAutopushActivity target;

  public AdvertiseAutopushActivity_ViewBinding(AdvertiseAutopushActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent, and castView throws if the view is not a
    // Toolbar.
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.full_screen_toolbar, "field 'toolbar'"), R.id.full_screen_toolbar, "field 'toolbar'", Toolbar.class);
    target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'", FrameLayout.class);
  }

  @Override
  public final void unbind() {
    AdvertiseAutopushActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.progressBar = null;
  }
}
