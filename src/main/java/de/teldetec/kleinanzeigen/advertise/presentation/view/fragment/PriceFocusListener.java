/*
 * Forwards focus gain or loss on the price field to the fragment's onFocusChangedPrice; the view
 * argument is ignored.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import android.view.View;

public final class PriceFocusListener implements View.OnFocusChangeListener {
  public final AdvertiseFragment fragment;

  public PriceFocusListener(AdvertiseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    this.fragment.onFocusChangedPrice(hasFocus);
  }
}
