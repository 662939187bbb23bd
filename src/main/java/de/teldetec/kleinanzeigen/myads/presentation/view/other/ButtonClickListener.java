package de.teldetec.kleinanzeigen.myads.presentation.view.other;

import binding.ClickAction;

public final class ButtonClickListener extends ClickAction {

  public final AutoPushChooser chooser;

  public ButtonClickListener(AutoPushChooser chooser) {
    this.chooser = chooser;
  }

  /**
   * Forwards a header click to the chooser's click handler.
   */
  @Override public final void doClick() {
    chooser.onAutoPushButtonClicked();
  }
}
