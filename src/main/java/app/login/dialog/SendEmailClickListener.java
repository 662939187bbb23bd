/*
 * Opens an email composer from a login dialog button. The click builds a SENDTO intent whose
 * address, subject and body come from string resources, and starts it through a chooser. When no
 * app can take the intent, a long toast is shown instead.
 */
package app.login.dialog;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;

public final class SendEmailClickListener implements DialogInterface.OnClickListener {

	public final LoginActivity activity;

	public SendEmailClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(DialogInterface dialog, int which) {

		// Resources and the chooser start come from the presenter's current view, not from the
		// stored activity field.
		LoginActivity activity = (LoginActivity) this.activity.presenter.view;
		String[] addresses = new String[] { activity.getString(R.string.login_base_dialog_email_address) };
		// The subject resource is a format string; one fixed string argument is filled into it.
		String subject = activity.getString(R.string.login_base_dialog_email_subject_format, "8.5.1");
		String text = activity.getString(R.string.login_base_dialog_email_text);

		Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
		// A bare mailto: URI restricts matches to email apps; the recipients travel in
		// EXTRA_EMAIL.
		emailIntent.setData(Uri.parse("mailto:"));
		emailIntent.putExtra(Intent.EXTRA_EMAIL, addresses);
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		emailIntent.putExtra(Intent.EXTRA_TEXT, text);

		try {
			activity.startActivity(Intent.createChooser(emailIntent, activity.getString(R.string.send_email_dialog_chooser)));
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity, R.string.error_not_supported, Toast.LENGTH_LONG).show();
		}
	}
}
