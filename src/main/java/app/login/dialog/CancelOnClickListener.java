/*
 * Cancels the dialog on any click; the button index is ignored.
 */
package app.login.dialog;

import android.content.DialogInterface;

public final class CancelOnClickListener implements DialogInterface.OnClickListener {

	@Override public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
