/*
 * Dialog button listener that cancels its dialog, whichever button was pressed.
 */
package app.listeners2;

import android.content.DialogInterface;

public final class ProfileCancelClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.cancel();
    }
}
