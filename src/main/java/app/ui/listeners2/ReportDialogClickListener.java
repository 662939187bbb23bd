/*
 * Dialog button handler that finishes the report activity, whichever dialog or button triggered
 * it.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

import de.teldetec.kleinanzeigen.ui.activity.ReportActivity;

public final class ReportDialogClickListener implements DialogInterface.OnClickListener {
	public final ReportActivity activity;

	public ReportDialogClickListener(ReportActivity _activity) {
		this.activity = _activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		activity.finish();
	}
}
