/*
 * Binds RenewActivity's toolbar, progressBackground and progressBar from the source view, looking
 * each one up by id through ButterKnife's Utils, which throw IllegalStateException on a missing
 * view. unbind clears all three fields and the held activity, so a second call throws.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

public class RenewActivity_ViewBinding implements Unbinder {
  public RenewActivity activity;

  public RenewActivity_ViewBinding(RenewActivity activity, View source) {
    this.activity = activity;
    activity.toolbar = Utils.castView(
      Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"),
      R.id.toolbar,
      "field 'toolbar'",
      Toolbar.class
    );
    // Kept as a plain View, so no castView step is needed.
    activity.progressBackground = Utils.findRequiredView(
      source,
      R.id.full_screen_progress_background,
      "field 'progressBackground'"
    );
    activity.progressBar = Utils.castView(
      Utils.findRequiredView(source, R.id.full_screen_progress_bar, "field 'progressBar'"),
      R.id.full_screen_progress_bar,
      "field 'progressBar'",
      ProgressBar.class
    );
  }

  @Override
  public final void unbind() {
    RenewActivity target = activity;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      activity = null;
      target.toolbar = null;
      target.progressBackground = null;
      target.progressBar = null;
    }
  }
}
