/*
 * Passes spinner selections to AutoPushChooser.onItemSelected, which needs the parent typed as a
 * Spinner.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view.other;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import butterknife.internal.Utils;

public final class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {

  public final AutoPushChooser chooser;

  public SpinnerItemSelectedListener(AutoPushChooser chooser) {
    this.chooser = chooser;
  }

  @Override public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    Object castParent;
    // If the parent is not a Spinner, an IllegalStateException is thrown with the
    // ClassCastException as its cause, naming parameter 1 of onItemSelected.
    try {
      castParent = Spinner.class.cast(parent);
    } catch (ClassCastException e) {
      throw new IllegalStateException(new StringBuilder("Parameter #").append(1)
          .append(" of method 'onItemSelected' was of the wrong type for parameter #").append(1)
          .append(" of method 'onItemSelected'. See cause for more info.").toString(), e);
    }
    Spinner spinner = (Spinner) castParent;
    chooser.onItemSelected(spinner, position);
  }

  /**
   * A cleared selection is ignored, so the chooser keeps its last selectedPosition.
   */
  @Override public final void onNothingSelected(AdapterView<?> parent) {
  }
}
