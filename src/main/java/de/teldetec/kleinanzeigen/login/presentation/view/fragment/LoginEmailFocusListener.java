/*
 * Sets the login email hint color from the fragment's getHintColor for the new focus state. It
 * acts only when both email views exist, and leaves the hint untouched while the email input holds
 * a non-empty error.
 */
package de.teldetec.kleinanzeigen.login.presentation.view.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public final class LoginEmailFocusListener implements View.OnFocusChangeListener {

  public final LoginFragment fragment;

  public LoginEmailFocusListener(LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    if (fragment.textInputEmail != null) {
      TextView textHintEmail = fragment.textHintEmail;
      if (textHintEmail != null) {
        if (TextUtils.isEmpty(fragment.textInputEmail.getError())) {
          textHintEmail.setTextColor(fragment.getHintColor(hasFocus));
        }
      }
    }
  }
}
