/*
 * ButterKnife view binding for LoginRegisterActivity. The constructor looks up each bound view by
 * resource id under a root view and stores it in the activity's fields; unbind later sets those
 * fields back to null. Lookups are required: a missing id fails at bind time with a message naming
 * the field, and the typed lookups also check the view's class. Views must already be inflated
 * when the binding is created, and unbind may run only once per binding.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.ui.view.PasswordStrength;

public class LoginRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a second call.
   */
  private LoginRegisterActivity target;

  @UiThread
  public LoginRegisterActivity_ViewBinding(LoginRegisterActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginRegisterActivity_ViewBinding(LoginRegisterActivity target, View source) {
    this.target = target;

    // Plain View lookups like this one need no cast; the field names in the messages identify
    // which binding failed.
    target.rootLayout = Utils.findRequiredView(source, R.id.login_register_content_container, "field 'rootLayout'");
    target.statusBarBackground = Utils.findRequiredView(source, R.id.full_screen_status_bar_background, "field 'statusBarBackground'");
    target.statusBarScrim = Utils.findRequiredView(source, R.id.full_screen_status_bar_scrim, "field 'statusBarScrim'");
    target.buttonBack = Utils.findRequiredView(source, R.id.login_base_toolbar_button_back, "field 'buttonBack'");
    // findRequiredViewAsType also casts the found view to the given class, so a layout view of
    // another type fails here instead of later at use.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.login_base_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.textInputEmail = Utils.findRequiredViewAsType(source, R.id.login_register_text_input_email, "field 'textInputEmail'", TextInputLayout.class);
    target.textEditEmail = Utils.findRequiredViewAsType(source, R.id.login_register_text_edit_email, "field 'textEditEmail'", TextInputEditText.class);
    target.textInputPassword = Utils.findRequiredViewAsType(source, R.id.login_register_text_input_password, "field 'textInputPassword'", TextInputLayout.class);
    target.textEditPassword = Utils.findRequiredViewAsType(source, R.id.login_register_text_edit_password, "field 'textEditPassword'", TextInputEditText.class);
    target.buttonPasswordChangeVisible = Utils.findRequiredViewAsType(source, R.id.login_register_button_password_visible, "field 'buttonPasswordChangeVisible'", MaterialButton.class);
    // PasswordStrength is an app view class, so the layout must declare that exact view type under
    // this id.
    target.passwordStrength = Utils.findRequiredViewAsType(source, R.id.login_register_password_strength, "field 'passwordStrength'", PasswordStrength.class);
    target.checkboxNewsletter = Utils.findRequiredViewAsType(source, R.id.login_register_checkbox_newsletter, "field 'checkboxNewsletter'", CheckBox.class);
    target.checkboxTerms = Utils.findRequiredViewAsType(source, R.id.login_register_checkbox_terms, "field 'checkboxTerms'", CheckBox.class);
    target.buttonRegister = Utils.findRequiredView(source, R.id.login_register_button_register, "field 'buttonRegister'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginRegisterActivity target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so the binding no longer holds the activity even
    // if a later assignment fails.
    this.target = null;

    // Nulling every field releases the views, so any code in the activity that touches them after
    // unbind sees null.
    target.rootLayout = null;
    target.statusBarBackground = null;
    target.statusBarScrim = null;
    target.buttonBack = null;
    target.progressBar = null;
    target.textInputEmail = null;
    target.textEditEmail = null;
    target.textInputPassword = null;
    target.textEditPassword = null;
    target.buttonPasswordChangeVisible = null;
    target.passwordStrength = null;
    target.checkboxNewsletter = null;
    target.checkboxTerms = null;
    target.buttonRegister = null;
  }
}
