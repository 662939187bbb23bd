/*
 * Sends clicks on the locate image to LocationInput.onClickLocate. The debouncing base class drops
 * repeated clicks that come in quick succession.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec;

import butterknife.internal.DebouncingOnClickListener;
import android.view.View;

public final class LocateClickAction extends DebouncingOnClickListener {
  public final LocationInput target;

  public LocateClickAction(LocationInput target) {
    this.target = target;
  }

  @Override
  public final void doClick(View v) {
    target.onClickLocate();
  }
}
