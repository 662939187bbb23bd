/*
 * Enables or disables the price input and the euro label according to the spinner position picked.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import android.view.View;
import android.widget.AdapterView;

public final class PriceSpinnerListener implements AdapterView.OnItemSelectedListener {
  public final AdvertiseFragment fragment;

  public PriceSpinnerListener(AdvertiseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    // positions 2 and 3 take no price amount
    if (position != 3 && position != 2) {
      this.fragment.etPrice.setEnabled(true);
      this.fragment.etPrice.setHint("Preis");
      this.fragment.tvEuro.setEnabled(true);
    } else {
      this.fragment.etPrice.setEnabled(false);
      // Clearing the text together with disabling the field keeps an earlier amount from staying
      // in the locked field.
      this.fragment.etPrice.setText("");
      this.fragment.etPrice.setHint("");
      this.fragment.tvEuro.setEnabled(false);
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {
  }
}
