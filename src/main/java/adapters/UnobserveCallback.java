/*
 * Receives the outcome of an unobserve request started by ObservePresenter. The published state is
 * whether the ad stays observed: true after any failure and false after success. Failures show a
 * toast with the server's user message, or with unobserve_ad_failed when none is given.
 */
package adapters;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import de.teldetec.kleinanzeigen.R;

import app.result.ResultException;

import app.ads.DetailResponse;

public final class UnobserveCallback implements vo.c_2 {

    public final ObservePresenter presenter;

    public UnobserveCallback(ObservePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a() {

    }

    @Override
    public void onError(Throwable e) {
        String message = null;

        if (e instanceof ResultException) {
            final ResultException exception = (ResultException) e;
            message = exception.userMessage;
        }

        showError(message);
        // The unobserve did not take effect, so the ad counts as still observed and true is
        // published.
        ObservePresenter.publishResult(presenter, true);
    }

    @Override
    public void b(Object result) {
        final DetailResponse response = (DetailResponse) result;

        if (!response.isSuccess()) {
            // null selects the unobserve_ad_failed fallback in showError below.
            showError(null);
        }

        // The flag is inverted: success publishes false, meaning no longer observed, and failure
        // publishes true.
        ObservePresenter.publishResult(presenter, !response.isSuccess());
    }

    // Falls back to the generic unobserve failure text when no message is given
    private void showError(String message) {
        final Context context = presenter.context;
        Toast.makeText(context, TextUtils.isEmpty(message) ? context.getString(R.string.unobserve_ad_failed) : message, Toast.LENGTH_LONG).show();
    }
}
