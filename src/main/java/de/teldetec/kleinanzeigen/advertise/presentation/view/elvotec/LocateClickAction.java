package de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec;

import binding.ClickListenerBase;

/**
 * Forwards locate button clicks to LocationInput.onClickLocate.
 */
public final class LocateClickAction extends ClickListenerBase {
  public final LocationInput target;

  public LocateClickAction(LocationInput target) {
    this.target = target;
  }

  @Override
  public final void doClick() {
    target.onClickLocate();
  }
}
