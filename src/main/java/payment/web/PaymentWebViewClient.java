/*
 * Watches page loads in the payment WebView and turns specific URL paths into a result on the
 * activity's PaymentNavigator. On each page start it hides the progress indicator once. It then
 * compares the URL's encoded path against two known paths and finishes the flow with code 1, 2 or
 * 3. Any other path loads normally.
 */
package payment.web;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import de.teldetec.kleinanzeigen.payment.presentation.view.activity.PaymentActivity;

import app.payment.redirect.PaymentNavigator;

import paymentview.PaymentView;

public final class PaymentWebViewClient extends WebViewClient {

    public final PaymentActivity activity;

    public PaymentWebViewClient(final PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        final PaymentNavigator presenter = activity.presenter;
        final PaymentView callback = presenter.view;
        // Nothing is checked while the presenter has no view attached, but the superclass call
        // below still runs.
        if (callback != null) {
            // The pageStarted latch makes showProgress(false) run only on the first page start.
            if (!presenter.pageStarted) {
                presenter.pageStarted = true;
                ((PaymentActivity) callback).showProgress(false);
            }
            final Uri uri = Uri.parse(url);
            final String path = uri.getEncodedPath();
            if ("/inserieren/bestaetigung.html".equals(path)) {
                final String value = uri.getQueryParameter("status");
                // A missing or empty status counts as success. No status gives 1, status=success
                // gives 1, and any other value, such as failed, gives 2.
                final int result = (!TextUtils.isEmpty(value) && !"success".equals(value)) ? 2 : 1;
                presenter.finishWithResult(result);
            } else if ("/infoservice/maintenance.html".equals(path)) {
                // The maintenance path ends the flow with code 3, whatever the query.
                presenter.finishWithResult(3);
            }
        }
        super.onPageStarted(view, url, favicon);
    }

}
