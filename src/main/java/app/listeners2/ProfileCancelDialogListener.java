/*
 * Cancels the dialog on any button click, ignoring which button index arrived.
 */
package app.listeners2;

import android.content.DialogInterface;

public final class ProfileCancelDialogListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.cancel();
    }
}
