/*
 * Finds twelve views in LoginEmailActivity's layout by id and stores them in the activity's
 * fields; unbind later sets those same twelve fields to null. Binding has to happen after the
 * layout is in place, because lookup runs against the window's decor view or a given root. One
 * binding object serves one activity and can be released only once.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.kleinanzeigen.R;

public class LoginEmailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means this binding was already released.
   */
  private LoginEmailActivity target;

  /**
   * Searches the whole window via its decor view, so the activity's content view must already be
   * set when this runs.
   */
  @UiThread
  public LoginEmailActivity_ViewBinding(LoginEmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call fails if the id is missing under source, and the AsType variants
   * also fail when the view is not of the given class; the quoted text names the field in that
   * error.
   */
  @UiThread
  public LoginEmailActivity_ViewBinding(LoginEmailActivity target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredView(source, R.id.login_email_content_container, "field 'rootLayout'");
    target.statusBarBackground = Utils.findRequiredView(source, R.id.full_screen_status_bar_background, "field 'statusBarBackground'");
    target.statusBarScrim = Utils.findRequiredView(source, R.id.full_screen_status_bar_scrim, "field 'statusBarScrim'");
    target.buttonBack = Utils.findRequiredView(source, R.id.login_base_toolbar_button_back, "field 'buttonBack'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.login_base_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.textInputEmail = Utils.findRequiredViewAsType(source, R.id.login_email_text_input_email, "field 'textInputEmail'", TextInputLayout.class);
    target.textEditEmail = Utils.findRequiredViewAsType(source, R.id.login_email_text_edit_email, "field 'textEditEmail'", TextInputEditText.class);
    target.textInputPassword = Utils.findRequiredViewAsType(source, R.id.login_email_text_input_password, "field 'textInputPassword'", TextInputLayout.class);
    target.textEditPassword = Utils.findRequiredViewAsType(source, R.id.login_email_text_edit_password, "field 'textEditPassword'", TextInputEditText.class);
    target.buttonPasswordChangeVisible = Utils.findRequiredViewAsType(source, R.id.login_email_button_password_change_visible, "field 'buttonPasswordChangeVisible'", MaterialButton.class);
    target.buttonRestore = Utils.findRequiredView(source, R.id.login_email_button_restore, "field 'buttonRestore'");
    target.buttonSignIn = Utils.findRequiredView(source, R.id.login_email_button_sign_in, "field 'buttonSignIn'");
  }

  /**
   * Clears target before the fields, so a second call hits the null check and throws rather than
   * clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.buttonRestore = null;
    target.buttonSignIn = null;
  }
}
