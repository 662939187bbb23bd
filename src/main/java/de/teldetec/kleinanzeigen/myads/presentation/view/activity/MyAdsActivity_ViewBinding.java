/*
 * Connects MyAdsActivity's toolbar field to the view with id full_screen_toolbar and clears that
 * field again on unbind.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.teldetec.kleinanzeigen.R;

public class MyAdsActivity_ViewBinding implements Unbinder {
  private MyAdsActivity target;

  @UiThread
  public MyAdsActivity_ViewBinding(MyAdsActivity target) {
    // The single-argument form searches the whole window's decor view for the toolbar.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAdsActivity_ViewBinding(MyAdsActivity target, View source) {
    this.target = target;

    // The lookup fails immediately if the id is missing or the view is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.full_screen_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAdsActivity target = this.target;
    // The target is set to null before the field is cleared, so a second unbind call throws
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
