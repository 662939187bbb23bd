package de.teldetec.kleinanzeigen.login.presentation.view.fragment;

import app.util.SimpleTextWatcher;

public final class RegistrationEmailTextWatcher extends SimpleTextWatcher {

  public final RegistrationFragment fragment;

  public RegistrationEmailTextWatcher(RegistrationFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    if (fragment.textInputEmail != null) {
      if (fragment.textHintEmail != null) {
        // Each edit in the email field calls clear(). It is skipped while either email view is
        // null.
        fragment.clear();
      }
    }
  }
}
