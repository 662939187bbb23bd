package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import android.view.View;
import android.widget.CompoundButton;

import de.teldetec.kleinanzeigen.R;

import java.util.HashMap;

import advertise.presenter.AdvertiseSubmitter;

import app.model.struct.ElvoTecSet;

public final class CommercialCheckedListener implements CompoundButton.OnCheckedChangeListener {
  public final AdvertiseFragment fragment;

  public CommercialCheckedListener(AdvertiseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // The attribute rule runs only on checking. Unchecking skips to the visibility line and does
    // not restore the value.
    if (isChecked) {
      this.fragment.rbtnPrivate.setChecked(false);
      ElvoTecSet blockSet = this.fragment.blockSet;
      // With no block set loaded there are no values to adjust.
      if (blockSet != null) {
        AdvertiseSubmitter submitter = this.fragment.submitter;
        HashMap<Integer, String> values = blockSet.values;
        // a commercial ad switches attribute 155 from "Nein" to "Ja" and warns the user
        if (values.containsKey(155) && "Nein".equals(values.get(155))) {
          // Only the exact value "Nein" flips. A missing key or any other value is left as it is.
          values.put(155, "Ja");
          ((AdvertiseFragment) submitter.view).showWarning(R.string.advertise_warning_change_fin_interest);
        }
      }
    }
    // Runs for both states, so the info button shows only while commercial is checked. INVISIBLE
    // keeps its layout space.
    this.fragment.btnCommercialInfo.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
  }
}
