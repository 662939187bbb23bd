/*
 * Click handler that cancels the dialog, whichever button was pressed.
 */
package app.login.dialog;

import android.content.DialogInterface;

public final class CancelDialogClickListener implements DialogInterface.OnClickListener {

	@Override public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
