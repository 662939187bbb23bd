/*
 * Binds AbstractMyAdsActivity's toolbar: the constructor finds full_screen_toolbar in the source
 * view, casts it to Toolbar and stores it in the activity. unbind nulls that field and the held
 * activity, so a second call finds null and throws IllegalStateException.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import binding.ViewBinder;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

public class AbstractMyAdsActivity_ViewBinding implements Unbinder {
  public AbstractMyAdsActivity activity;

  public AbstractMyAdsActivity_ViewBinding(AbstractMyAdsActivity activity, View source) {
    this.activity = activity;
    activity.toolbar = ViewBinder.castView(
      ViewBinder.findRequiredView(R.id.full_screen_toolbar, source, "field 'toolbar'"),
      R.id.full_screen_toolbar,
      "field 'toolbar'",
      Toolbar.class
    );
  }

  @Override
  public final void unbind() {
    AbstractMyAdsActivity target = activity;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      activity = null;
      target.toolbar = null;
    }
  }
}
