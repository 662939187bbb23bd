/*
 * Observes an ad load like AdDetailCallback, but it tells a missing ad apart from other errors. An
 * ApiResultException whose result code is 402 shows an ad-does-not-exist dialog, with wording that
 * depends on whether the detail was opened from the inbox. Every other error posts a NoAdEvent on
 * the fragment's event bus.
 */
package listeners;

import android.os.Bundle;

import app.ads3.ServiceAdResponse;
import app.result.ApiResultException;
import api.result.ApiResult;
import app.rx.Observer;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractAdDetailFragment;

public final class AdNotFoundCallback implements Observer {
    public final AbstractAdDetailFragment fragment;

    public AdNotFoundCallback(AbstractAdDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onNext(Object obj) {
        AbstractAdDetailFragment.handleAdResponse(this.fragment, (ServiceAdResponse) obj);
    }

    @Override
    public final void onError(Throwable e) {
        e.getMessage();
        AbstractAdDetailFragment fragment = this.fragment;
        fragment.setLoadingVisibility(8);
        if (e instanceof ApiResultException) {
            ApiResult result = ((ApiResultException) e).result;
            // This reads as "result is non-null and its code is 402". A null result, or any other
            // code, falls through to the NoAdEvent.
            if (!(result == null || result.getResultCode() != 402)) {
                Bundle arguments = fragment.getArguments();
                // Missing arguments, or a missing flag (which defaults to false), select the
                // general message instead of the inbox one.
                if (arguments != null && arguments.getBoolean("AbstractAdDetailFragment.isComingFromInbox", false)) {
                    int messageRes = R.string.ad_not_exist_inbox_format;
                    String appName = fragment.getString(R.string.app_name);
                    // The app name fills the placeholder in the message. The return keeps the
                    // NoAdEvent from also being posted.
                    fragment.showErrorDialog(fragment.getString(messageRes, appName));
                    return;
                }
                int messageRes = R.string.ad_not_exist_format;
                String appName = fragment.getString(R.string.app_name);
                fragment.showErrorDialog(fragment.getString(messageRes, appName));
                return;
            }
        }
        fragment.eventBus.post(new AbstractAdDetailFragment.NoAdEvent());
    }
}
