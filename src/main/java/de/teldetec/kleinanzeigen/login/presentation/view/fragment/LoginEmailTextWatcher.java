package de.teldetec.kleinanzeigen.login.presentation.view.fragment;

import de.teldetec.kleinanzeigen.util.DefaultTextWatcher;

public final class LoginEmailTextWatcher extends DefaultTextWatcher {

  public final LoginFragment fragment;

  public LoginEmailTextWatcher(LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    if (fragment.textInputEmail != null) {
      if (fragment.textHintEmail != null) {
        // Any edit to the email text calls clearEmailError(), but only once both email views exist.
        fragment.clearEmailError();
      }
    }
  }
}
