/*
 * Sets the registration email hint color from the fragment's getHintColor for the new focus state.
 * It acts only when both email views exist, and skips the change while the email input shows a
 * non-empty error.
 */
package de.teldetec.kleinanzeigen.login.presentation.view.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public final class RegistrationEmailFocusListener implements View.OnFocusChangeListener {

  public final RegistrationFragment fragment;

  public RegistrationEmailFocusListener(RegistrationFragment fragment) {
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
