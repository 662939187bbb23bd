/*
 * Click handler that opens CommonWebViewActivity from the held activity, with a boolean extra set
 * to true.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.view.View;

import de.teldetec.kleinanzeigen.ui.activity.AboutTeldetecActivity;
import de.teldetec.kleinanzeigen.ui.activity.CommonWebViewActivity;

public final class AboutTeldetecClickListener implements View.OnClickListener {
	public final AboutTeldetecActivity activity;

	public AboutTeldetecClickListener(AboutTeldetecActivity _activity) {
		this.activity = _activity;
	}

	@Override
	public void onClick(View view) {
		// Has no effect except throwing NullPointerException early if activity is null.
		activity.getClass();
		Intent intent = new Intent(activity, CommonWebViewActivity.class);
		intent.putExtra("CommonWebViewActivity.security", true);
		activity.startActivity(intent);	}
}
