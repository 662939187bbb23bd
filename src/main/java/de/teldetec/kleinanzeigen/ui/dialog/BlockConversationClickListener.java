/*
 * Handles a press on the block dialog's button by reading its report checkbox and passing that
 * state to the dialog's listener through onBlockConfirmed.
 */
package de.teldetec.kleinanzeigen.ui.dialog;

import android.content.DialogInterface;

public final class BlockConversationClickListener implements DialogInterface.OnClickListener {

  public final BlockConversationDialog dialog;

  public BlockConversationClickListener(BlockConversationDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(DialogInterface d, int id) {
    boolean report = dialog.cbReport.isChecked();
    dialog.listener.onBlockConfirmed(report);
  }

}
