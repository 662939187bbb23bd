/*
 * Connects LoginTermsActivity's view fields to views in its layout and releases them again. The
 * one-argument constructor searches the activity's decor view, so it only works after
 * setContentView has run. Each field is filled by looking up its id, and the two CheckBox fields
 * are also checked for their type. unbind clears the target reference first and then every field,
 * so the object can be unbound only once.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.teldetec.kleinanzeigen.R;

public class LoginTermsActivity_ViewBinding implements Unbinder {
  private LoginTermsActivity target;

  @UiThread
  public LoginTermsActivity_ViewBinding(LoginTermsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginTermsActivity_ViewBinding(LoginTermsActivity target, View source) {
    this.target = target;

    // A missing id makes the lookup throw an exception whose message uses the quoted field
    // description, so a layout change that drops one of these ids breaks onCreate.
    target.rootLayout = Utils.findRequiredView(source, R.id.login_register_terms_content_container, "field 'rootLayout'");
    target.statusBarBackground = Utils.findRequiredView(source, R.id.full_screen_status_bar_background, "field 'statusBarBackground'");
    target.statusBarScrim = Utils.findRequiredView(source, R.id.full_screen_status_bar_scrim, "field 'statusBarScrim'");
    target.buttonBack = Utils.findRequiredView(source, R.id.login_base_toolbar_button_back, "field 'buttonBack'");
    target.checkboxNewsletter = Utils.findRequiredViewAsType(source, R.id.login_register_checkbox_newsletter, "field 'checkboxNewsletter'", CheckBox.class);
    target.checkboxTerms = Utils.findRequiredViewAsType(source, R.id.login_register_checkbox_terms, "field 'checkboxTerms'", CheckBox.class);
    target.buttonConfirm = Utils.findRequiredView(source, R.id.login_register_terms_button_confirm, "field 'buttonConfirm'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginTermsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind hit the null check above and
    // throw instead of running twice.
    this.target = null;

    target.rootLayout = null;
    target.statusBarBackground = null;
    target.statusBarScrim = null;
    target.buttonBack = null;
    target.checkboxNewsletter = null;
    target.checkboxTerms = null;
    target.buttonConfirm = null;
  }
}
