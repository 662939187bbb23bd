/*
 * Mirrors the offer listener: checking wanted unchecks offer, clears the description error and
 * reports the ad type change; unchecking is ignored.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import android.widget.CompoundButton;

public final class WantedCheckedListener implements CompoundButton.OnCheckedChangeListener {
  public final AdvertiseFragment fragment;

  public WantedCheckedListener(AdvertiseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) {
      this.fragment.rbtnOffer.setChecked(false);
      this.fragment.etDescription.setError(null);
      this.fragment.onAdTypeChanged();
    }
  }
}
