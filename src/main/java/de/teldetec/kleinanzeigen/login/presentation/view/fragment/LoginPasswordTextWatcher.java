/*
 * On each password edit, clears an error on the login password input and recolors the hint for the
 * field's current focus. Nothing happens until both password views exist.
 */
package de.teldetec.kleinanzeigen.login.presentation.view.fragment;

import android.text.TextUtils;
import android.widget.TextView;

import de.teldetec.kleinanzeigen.util.DefaultTextWatcher;

public final class LoginPasswordTextWatcher extends DefaultTextWatcher {

  public final LoginFragment fragment;

  public LoginPasswordTextWatcher(LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    if (fragment.textInputPassword != null) {
      TextView textHintPassword = fragment.textHintPassword;
      if (textHintPassword != null) {
        // Only an existing error triggers the reset, so after the first edit clears it, later
        // edits change nothing.
        if (!TextUtils.isEmpty(fragment.textInputPassword.getError())) {
          fragment.textInputPassword.setError("");
          textHintPassword.setTextColor(fragment.getHintColor(fragment.textInputPassword
              .hasFocus()));
        }
      }
    }
  }
}
