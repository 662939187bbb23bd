/*
 * Forwards clicks on the auto-push text to the chooser's onAutoPushButtonClicked, using
 * DebouncingOnClickListener to ignore rapid repeated clicks.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view.other;

import butterknife.internal.DebouncingOnClickListener;
import android.view.View;

public final class ButtonClickListener extends DebouncingOnClickListener {

  public final AutoPushChooser chooser;

  public ButtonClickListener(AutoPushChooser chooser) {
    this.chooser = chooser;
  }

  @Override public final void doClick(View v) {
    chooser.onAutoPushButtonClicked();
  }
}
