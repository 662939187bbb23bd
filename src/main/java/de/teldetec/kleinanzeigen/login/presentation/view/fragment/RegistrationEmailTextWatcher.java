package de.teldetec.kleinanzeigen.login.presentation.view.fragment;

import de.teldetec.kleinanzeigen.util.DefaultTextWatcher;

public final class RegistrationEmailTextWatcher extends DefaultTextWatcher {

  public final RegistrationFragment fragment;

  public RegistrationEmailTextWatcher(RegistrationFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    if (fragment.textInputEmail != null) {
      if (fragment.textHintEmail != null) {
        // Each edit in the email field calls clearEmailError(). It is skipped while either email view is
        // null.
        fragment.clearEmailError();
      }
    }
  }
}
