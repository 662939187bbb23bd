/*
 * ButterKnife view binding for LoginSelectionActivity. The constructor finds each bound view by
 * resource id under the root view and stores it in the activity's fields; unbind nulls them. All
 * lookups are required, so a layout lacking one of these ids fails at bind time. Because onCreate
 * picks one of three layouts, each must contain every id looked up here.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.teldetec.kleinanzeigen.R;

public class LoginSelectionActivity_ViewBinding implements Unbinder {
  private LoginSelectionActivity target;

  @UiThread
  public LoginSelectionActivity_ViewBinding(LoginSelectionActivity target) {
    // The decor view is the search root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginSelectionActivity_ViewBinding(LoginSelectionActivity target, View source) {
    this.target = target;

    // The sign-in and register buttons are bound as plain Views; only the progress bar is checked
    // for a specific type.
    target.rootLayout = Utils.findRequiredView(source, R.id.login_selection_content_container, "field 'rootLayout'");
    target.statusBarBackground = Utils.findRequiredView(source, R.id.full_screen_status_bar_background, "field 'statusBarBackground'");
    target.statusBarScrim = Utils.findRequiredView(source, R.id.full_screen_status_bar_scrim, "field 'statusBarScrim'");
    target.buttonBack = Utils.findRequiredView(source, R.id.login_base_toolbar_button_back, "field 'buttonBack'");
    target.buttonSignInFacebook = Utils.findRequiredView(source, R.id.login_selection_button_sign_in_facebook, "field 'buttonSignInFacebook'");
    target.buttonSignInEmail = Utils.findRequiredView(source, R.id.login_selection_button_sign_in_email, "field 'buttonSignInEmail'");
    target.buttonRegister = Utils.findRequiredView(source, R.id.login_selection_button_register, "field 'buttonRegister'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.login_base_progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginSelectionActivity target = this.target;
    // Throws on a second unbind; onDestroy calls it once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first lets the activity be released even if clearing fails.
    this.target = null;

    target.rootLayout = null;
    target.statusBarBackground = null;
    target.statusBarScrim = null;
    target.buttonBack = null;
    target.buttonSignInFacebook = null;
    target.buttonSignInEmail = null;
    target.buttonRegister = null;
    target.progressBar = null;
  }
}
