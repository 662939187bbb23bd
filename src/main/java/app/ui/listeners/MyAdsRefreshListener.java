package app.ui.listeners;

import android.content.DialogInterface;

import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyAdsFragment;

public final class MyAdsRefreshListener implements DialogInterface.OnClickListener {
  /**
   * This method will be invoked when a button in the dialog is clicked.
   *
   * @param dialog the dialog that received the click
   * @param which the button that was clicked (ex.
   *     {@link DialogInterface#BUTTON_POSITIVE}) or the position
   */
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Ignores which button was pressed; every click passes a new EmptyHolder to qd.b_2.b().g().
    qd.b_2.b().g(new MyAdsFragment.EmptyHolder());
  }
}
