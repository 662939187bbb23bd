/*
 * Keeps the private and commercial buttons exclusive and shows the commercial info button only
 * while commercial is checked. Checking it also asks the presenter to validate the struct blocks,
 * and this step is skipped when none are loaded.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import android.view.View;
import android.widget.CompoundButton;

import de.teldetec.kleinanzeigen.advertise.presentation.model.StructBlocksModel;

public final class CommercialCheckedListener implements CompoundButton.OnCheckedChangeListener {
  public final AdvertiseFragment fragment;

  public CommercialCheckedListener(AdvertiseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) {
      this.fragment.rbtnPrivate.setChecked(false);
      StructBlocksModel blockSet = this.fragment.structBlocks;
      if (blockSet != null) {
        // a commercial ad switches attribute 155 from "Nein" to "Ja" and warns the user
        this.fragment.presenter.validateFinInterest(blockSet);
      }
    }
    // This line also runs on uncheck, so the info button hides when private unchecks commercial;
    // INVISIBLE keeps its layout space.
    this.fragment.btnCommercialInfo.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
  }
}
