/*
 * Closes the dialog by cancelling it, for any button clicked.
 */
package app.login.dialog;

import android.content.DialogInterface;

public final class CloseDialogClickListener implements DialogInterface.OnClickListener {

	@Override public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
