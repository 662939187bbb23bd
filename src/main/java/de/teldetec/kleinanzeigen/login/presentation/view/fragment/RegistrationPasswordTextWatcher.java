/*
 * Reports each edit of the registration password to the presenter's onPasswordChange. It passes
 * the full current text, read from textEditPassword rather than from the callback's arguments.
 */
package de.teldetec.kleinanzeigen.login.presentation.view.fragment;

import android.widget.TextView;

import de.teldetec.kleinanzeigen.util.DefaultTextWatcher;

public final class RegistrationPasswordTextWatcher extends DefaultTextWatcher {

  public final RegistrationFragment fragment;

  public RegistrationPasswordTextWatcher(RegistrationFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    if (fragment.textInputPassword != null) {
      TextView textHintPassword = fragment.textHintPassword;
      if (textHintPassword != null) {
        // No change is reported while the presenter is null or either password view is missing.
        if (fragment.presenter != null)
          fragment.presenter.onPasswordChange(fragment.textEditPassword.getEditableText().toString());
      }
    }
  }
}
