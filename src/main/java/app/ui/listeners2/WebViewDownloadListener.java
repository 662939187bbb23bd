/*
 * Passes web view downloads to an app that can view the URL, using an ACTION_VIEW intent.
 */
package app.ui.listeners2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import de.teldetec.kleinanzeigen.ui.activity.CommonWebViewActivity;

public final class WebViewDownloadListener implements DownloadListener {
	public final CommonWebViewActivity activity;

	public WebViewDownloadListener(CommonWebViewActivity _activity) {
		this.activity = _activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition,
								String mimeType, long contentLength) {
		// Only throws if activity is null.
		activity.getClass();
		Uri uri = Uri.parse(url);
		// If no app can handle the intent, the download is dropped silently instead of crashing
		// the activity.
		try {
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.setData(uri);
			activity.startActivity(intent);
		} catch (ActivityNotFoundException unused) {
		}
	}
}
