/*
 * Callback for the report request. a() re-enables the form, hides progress, logs a completion
 * event when a category is known and shows a dialog that cannot be cancelled. onError does the
 * same cleanup and shows a toast. b receives a Void item and ignores it.
 */
package app.ui.listeners2;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.result.ResultException;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.ui.activity.ReportActivity;

import app.rx.c_2;

public final class ReportCallback implements c_2 {
	public final ReportActivity activity;

	public ReportCallback(ReportActivity _activity) {
		this.activity = _activity;
	}

	@Override
	public void a() {
		ReportActivity activity2 = this.activity;
		activity2.setFormEnabled(true);
		activity2.setProgressVisible(false);
		// The tracking event is skipped when adCategory is null or empty.
		if (!TextUtils.isEmpty(activity2.adCategory))
			activity2.dataLayerEvents.trackEvent("Ads", "Ad Report Completion", activity2.adCategory);
		Context context = activity2;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.e(R.string.report_dialog_title);
		builder.b(R.string.report_dialog_message);
		// The OK button finishes the report activity through ReportDialogClickListener.
		ReportDialogClickListener reportDialogClickListener = new ReportDialogClickListener(activity2);
		builder.d(R.string.report_dialog_ok, reportDialogClickListener);
		builder.a.k = false;
		builder.a().show();
	}

	@Override
	public void b(Object nothingObject) {
		Void nothing = (Void) nothingObject;
	}

	@Override
	public void onError(Throwable th) {
		ReportActivity activity2 = this.activity;
		activity2.setFormEnabled(true);
		activity2.setProgressVisible(false);
		// Only a ResultException supplies a user message. Any other error, or an empty message,
		// falls back to the generic report error string.
		String _userMessage = th instanceof ResultException ? ((ResultException) th).userMessage : null;
		String _msg = _userMessage;
		if (TextUtils.isEmpty(_userMessage))
			_msg = activity2.getString(R.string.report_error_message);
		Toast.makeText(activity2, _msg, Toast.LENGTH_LONG).show();
	}
}
