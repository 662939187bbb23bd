/*
 * Dialog button listener that cancels the dialog whichever button was pressed, ignoring the button
 * index.
 */
package app.advertise.ui;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
