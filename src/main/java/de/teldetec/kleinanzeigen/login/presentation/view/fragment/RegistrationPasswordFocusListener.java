/*
 * Keeps the registration password hint color and the input's error text style in step with focus.
 * It acts only when both password views exist, and changes neither while the fragment's
 * passwordErrorShown flag is set.
 */
package de.teldetec.kleinanzeigen.login.presentation.view.fragment;

import android.view.View;
import android.widget.TextView;

import de.teldetec.kleinanzeigen.R;

public final class RegistrationPasswordFocusListener implements View.OnFocusChangeListener {

  public final RegistrationFragment fragment;

  public RegistrationPasswordFocusListener(RegistrationFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    if (fragment.textInputPassword != null) {
      TextView textHintPassword = fragment.textHintPassword;
      if (textHintPassword != null) {
        if (!fragment.passwordErrorShown) {
          textHintPassword.setTextColor(fragment.getHintColor(hasFocus));
          // Gaining focus selects TextInputAppearanceBase and losing it selects
          // TextInputAppearanceInfo, so the style flips back and forth with each focus change.
          fragment.textInputPassword.setErrorTextAppearance(
              hasFocus ? R.style.TextInputAppearanceBase : R.style.TextInputAppearanceInfo);
        }
      }
    }
  }
}
