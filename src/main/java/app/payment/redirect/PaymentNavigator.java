/*
 * Holds the payment screen's state and builds the redirect URLs that the screen loads. Outside
 * code sets view, paymentType, adId, adType and upsellRuntime, and PaymentRedirectCallback reads
 * them to choose a URL. finishWithResult closes the screen with a result code. Both classes cast
 * view to PaymentActivity, so any other view type throws ClassCastException.
 */
package app.payment.redirect;

import android.app.Activity;
import android.net.Uri;

import de.teldetec.kleinanzeigen.payment.presentation.view.activity.PaymentActivity;

import app.search3.ReportDeps;

import app.rx.g_2;

import app.contacts2.PreferenceStore;

import payment.PaymentView;

public final class PaymentNavigator {

    public final PreferenceStore session;
    public final ReportDeps tracker;

    public PaymentNavigator(PreferenceStore session, ReportDeps tracker) {
        this.session = session;
        this.tracker = tracker;
    }

    public PaymentView view;

    public g_2 user;
    public boolean active;
    public int paymentType;

    public String adId;
    public String adType;
    public int upsellRuntime;

    // --- Service -----------------------------------------------------------------------------------------------------------------------------

    public static Uri.Builder buildRedirectUrl(final String token, final String url) {
        // Static, so callers need no instance. The path is appended as already encoded, while
        // token and target go in as query parameters that Uri.Builder percent-encodes. This lets a
        // target carrying its own query string survive intact.
        return new Uri.Builder()
                .scheme("https").authority("m.classifieds.example")
                .appendEncodedPath("redirect/")
                .appendQueryParameter("token", token)
                .appendQueryParameter("target", url);
    }

    public Uri.Builder buildInsertUrl(final String token, final String url, final String adId, final String adType) {
        // insertid joins adType, adId and the signed-in user's id with hyphens; for example, type
        // a, ad 123 and user 42 give a-123-42. session.getUserAccount() must not return null here,
        // or the userId read throws.
        String insertId = adType + "-" + adId + "-" + session.getUserAccount().userId;
        return buildRedirectUrl(token, url)
                .appendQueryParameter("insertid", insertId)
                .appendQueryParameter("mobileapp", "YOUR_MOBILEAPP_ID");
    }

    /**
     * Type 1 finishes with RESULT_OK, type 3 with 11, and any other value with 10. Nothing happens
     * once view is null.
     */
    public void finishWithResult(int type) {
        if (view == null) return;
        switch (type) {

            case 1: {
                Activity activity = (PaymentActivity) view;
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
            }

            case 3: {
                Activity activity = (PaymentActivity) view;
                activity.setResult(11);
                activity.finish();
                break;
            }

            default: {
                Activity activity = (PaymentActivity) view;
                activity.setResult(10);
                activity.finish();
                break;
            }
        }
    }
}
