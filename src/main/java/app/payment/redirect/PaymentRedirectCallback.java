/*
 * Reacts to the result that carries the payment token. b receives a ValueHolder whose value is the
 * token, then loads into the PaymentActivity the redirect URL chosen by the navigator's
 * paymentType. An empty token or an error hides the progress, shows a try-later toast and finishes
 * the activity with RESULT_CANCELED. Each callback does nothing once the navigator's view is null.
 */
package app.payment.redirect;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.payment.presentation.view.activity.PaymentActivity;

import app.model.struct.ValueHolder;

import app.rx.c_2;

public final class PaymentRedirectCallback implements c_2 {

    public final PaymentNavigator state;

    public PaymentRedirectCallback(PaymentNavigator state) {
        this.state = state;
    }

    @Override
    public final void a() {}

    @Override
    public final void b(Object o) {
        ValueHolder result = (ValueHolder) o;
        if (state.view == null) {
            return;
        }
        // TextUtils.isEmpty treats a null value and an empty string alike, so both end the screen
        // as cancelled.
        if (TextUtils.isEmpty(result.value)) {
            ((PaymentActivity) state.view).showProgress(false);
            PaymentActivity activity = (PaymentActivity) state.view;
            Toast.makeText(activity, R.string.common_error_trylater_message, Toast.LENGTH_LONG).show();
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
            return;
        }

        String token = result.value;

        // A paymentType other than 1, 2 or 3 matches no case, so no URL is loaded and the activity
        // stays open.
        switch (state.paymentType) {
            case 1:
                // credits page, no insert id needed
                Uri url = PaymentNavigator.buildRedirectUrl(token, "mein-konto/guthaben.html?mobileapp=YOUR_MOBILEAPP_ID").build();

                ((PaymentActivity) state.view).loadUrl(url.toString());
                break;
            case 2:
                // Type 2 passes the relative target inserieren/zusatzoptionen.html?toplist=1, and
                // buildInsertUrl adds insertid from adId, adType and the user id.
                url = state.buildInsertUrl(token,
                        new Uri.Builder()
                                .appendEncodedPath("inserieren/zusatzoptionen.html")
                                .appendQueryParameter("toplist", "1")
                                .build().toString(),
                        state.adId, state.adType
                ).build();

                ((PaymentActivity) state.view).loadUrl(url.toString());
                break;

            case 3:
                // Type 3 asks for a repeat upsell with the stored runtime and skipupsell=0; for
                // example, upsellRuntime 30 yields upsellruntime=30 in the target.
                url = state.buildInsertUrl(token,
                        new Uri.Builder()
                                .appendEncodedPath("inserieren/zusatzoptionen.html")
                                .appendQueryParameter("repeatupsell", "1")
                                .appendQueryParameter("upsellruntime", String.valueOf(state.upsellRuntime))
                                .appendQueryParameter("skipupsell", "0")
                                .build().toString(),
                        state.adId, state.adType
                ).build();

                ((PaymentActivity) state.view).loadUrl(url.toString());
                break;
        }
    }

    @Override
    public final void onError(Throwable e) {
        // Same failure path as an empty token: the progress is hidden, a toast shows and the
        // result is RESULT_CANCELED.
        if (state.view == null) return;
        ((PaymentActivity) state.view).showProgress(false);
        PaymentActivity activity = (PaymentActivity) state.view;
        Toast.makeText(activity, R.string.common_error_trylater_message, Toast.LENGTH_LONG).show();
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
