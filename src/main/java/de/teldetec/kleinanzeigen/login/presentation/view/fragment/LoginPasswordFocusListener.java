/*
 * Sets the login password hint color from the fragment's getHintColor for the new focus state. It
 * does nothing until both password views exist, and nothing while the password input carries a
 * non-empty error.
 */
package de.teldetec.kleinanzeigen.login.presentation.view.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public final class LoginPasswordFocusListener implements View.OnFocusChangeListener {

  public final LoginFragment fragment;

  public LoginPasswordFocusListener(LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    if (fragment.textInputPassword != null) {
      TextView textHintPassword = fragment.textHintPassword;
      if (textHintPassword != null) {
        if (TextUtils.isEmpty(fragment.textInputPassword.getError())) {
          textHintPassword.setTextColor(fragment.getHintColor(hasFocus));
        }
      }
    }
  }
}
