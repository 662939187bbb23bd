/*
 * Makes private exclusive with commercial. Checking it unchecks commercial, whose own listener
 * then hides the info button; unchecking private does nothing.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import android.widget.CompoundButton;

public final class PrivateCheckedListener implements CompoundButton.OnCheckedChangeListener {
  public final AdvertiseFragment fragment;

  public PrivateCheckedListener(AdvertiseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) {
      this.fragment.rbtnCommercial.setChecked(false);
    }
  }
}
