package de.teldetec.kleinanzeigen.login.presentation.view.activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import viewbinding.ViewBinder;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity activity;

  public LoginActivity_ViewBinding(LoginActivity activity, View view) {
    this.activity = activity;

    activity.rootLayout = ViewBinder.findRequiredView(R.id.login_content_container, view, "field 'rootLayout'");
    activity.progressBackground = ViewBinder.findRequiredView(R.id.full_screen_progress_background, view, "field 'progressBackground'");
    // Only the progress bar is cast; the other two stay plain views.
    activity.progressBar = ViewBinder.castView(ViewBinder.findRequiredView(R.id.full_screen_progress_bar, view, "field 'progressBar'"), R.id.full_screen_progress_bar, "field 'progressBar'", ProgressBar.class);

  }

  @Override
  public final void unbind() {
    LoginActivity activity = this.activity;
    // Clearing the activity first makes a second unbind fail instead of silently nulling fields
    // again.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.rootLayout = null;
    activity.progressBackground = null;
    activity.progressBar = null;

  }
}
