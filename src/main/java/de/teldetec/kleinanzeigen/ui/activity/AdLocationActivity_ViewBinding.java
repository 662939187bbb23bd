/*
 * ButterKnife binding for AdLocationActivity: the constructor looks up the toolbar in the given
 * view, the decor view by default, and unbind releases it.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.teldetec.kleinanzeigen.R;

public class AdLocationActivity_ViewBinding implements Unbinder {
  private AdLocationActivity target;

  public AdLocationActivity_ViewBinding(AdLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdLocationActivity_ViewBinding(AdLocationActivity target, View source) {
    this.target = target;

    // A required binding fails at once if the id is missing or the view is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.full_screen_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    AdLocationActivity target = this.target;
    // A second unbind fails here because the target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
