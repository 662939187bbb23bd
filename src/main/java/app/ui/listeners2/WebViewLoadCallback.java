/*
 * Result callback that loads the fetched HTML into CommonWebViewActivity or shows a load error.
 */
package app.ui.listeners2;

import android.text.TextUtils;

import app.parcel3.ParcelableStrings;
import app.result.ResultException;

import de.teldetec.kleinanzeigen.ui.activity.CommonWebViewActivity;

import app.rx.c_2;

public final class WebViewLoadCallback implements c_2 {
	public final CommonWebViewActivity activity;

	public WebViewLoadCallback(CommonWebViewActivity _activity) {
		this.activity = _activity;
	}

	@Override
	public void a() {
	}

	@Override
	public void b(Object parcelableStrings) {
		ParcelableStrings parcelableStrings2 = (ParcelableStrings) parcelableStrings;
		// Fallback order is firstValue, then thirdValue, then secondValue. For example, an empty
		// first and a non-empty third uses the third value even if the second is set.
		String _firstValue = parcelableStrings2.firstValue;
		if (TextUtils.isEmpty(_firstValue)) {
			_firstValue = parcelableStrings2.thirdValue;
			if (TextUtils.isEmpty(_firstValue)) {
				_firstValue = parcelableStrings2.secondValue;
			}
		}
		boolean isEmpty = TextUtils.isEmpty(_firstValue);
		CommonWebViewActivity _activity = this.activity;
		if (isEmpty) {
			// Reached only when all three values are empty, so the error is shown with a null
			// message.
			CommonWebViewActivity.showLoadError(_activity, null);
		} else {
			_activity.loadHtml(_firstValue, _activity.anchor);
			// The anchor applies to this one load and is then cleared.
			_activity.anchor = null;
		}
	}

	@Override
	public void onError(Throwable th) {
		// Any error other than ResultException passes a null message.
		String _userMessage = null;
		if (th instanceof ResultException) {
			_userMessage = ((ResultException) th).userMessage;
		}
		CommonWebViewActivity.showLoadError(this.activity, _userMessage);
	}
}
