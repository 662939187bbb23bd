/*
 * OK handler for MessageDialog that cancels the clicked dialog, then also cancels
 * MessageDialog.pendingDialog when one is set.
 */
package app.dialog2;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        String str = MessageDialog.pendingMessage;
        dialog.cancel();

        DialogInterface dia = MessageDialog.pendingDialog;
        if (dia != null) {
            dia.cancel();
        }
    }
}
