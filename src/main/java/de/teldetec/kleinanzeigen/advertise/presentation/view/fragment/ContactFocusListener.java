/*
 * Forwards focus gain or loss on the contact field to the fragment's onFocusChangeContact; the
 * view argument is not used.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import android.view.View;

public final class ContactFocusListener implements View.OnFocusChangeListener {
  public final AdvertiseFragment fragment;

  public ContactFocusListener(AdvertiseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    this.fragment.onFocusChangeContact(hasFocus);
  }
}
