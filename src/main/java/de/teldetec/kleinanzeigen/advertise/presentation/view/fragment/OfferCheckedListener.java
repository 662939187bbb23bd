/*
 * When offer becomes checked, unchecks wanted, clears any description error and tells the fragment
 * the ad type changed; unchecking offer does nothing.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import android.widget.CompoundButton;

public final class OfferCheckedListener implements CompoundButton.OnCheckedChangeListener {
  public final AdvertiseFragment fragment;

  public OfferCheckedListener(AdvertiseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) {
      this.fragment.rbtnWanted.setChecked(false);
      this.fragment.etDescription.setError(null);
      this.fragment.onAdTypeChanged();
    }
  }
}
