/*
 * Binds LoginActivity's three views: the constructor finds each by id in the given view and writes
 * it into the activity's fields, and unbind sets those fields back to null and allows only one
 * call.
 */
package de.teldetec.kleinanzeigen.login.presentation.view.activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null to record that they are cleared.
   */
  public LoginActivity activity;

  public LoginActivity_ViewBinding(LoginActivity activity, View view) {
    this.activity = activity;

    // findRequiredView throws when an id is missing from the layout, and the quoted field name
    // goes into that error.
    activity.rootLayout = Utils.findRequiredView(view, R.id.login_content_container, "field 'rootLayout'");
    activity.progressBackground = Utils.findRequiredView(view, R.id.full_screen_progress_background, "field 'progressBackground'");
    // The view is also cast to ProgressBar, and castView fails if the view has another type.
    activity.progressBar = Utils.castView(Utils.findRequiredView(view, R.id.full_screen_progress_bar, "field 'progressBar'"), R.id.full_screen_progress_bar, "field 'progressBar'", ProgressBar.class);

  }

  @Override
  public final void unbind() {
    LoginActivity activity = this.activity;
    // A second unbind throws instead of passing silently.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.rootLayout = null;
    activity.progressBackground = null;
    activity.progressBar = null;

  }
}
