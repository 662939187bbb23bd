/*
 * Reacts to the completion (a), item (b) and error callbacks using the shared RenewAdState, whose
 * view must be a RenewActivity for the casts to succeed. On completion it sends a tracking event,
 * hides the progress indicator and finishes the activity with RESULT_OK and an empty intent. Items
 * passed to b are ignored, and on error it hides progress and shows an info dialog.
 */
package app.renew;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.util.DialogUtils;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.RenewActivity;

import app.rx.c_2;

public final class RenewAdCallback implements c_2 {
    public final RenewAdState state;

    public RenewAdCallback(RenewAdState state) {
        this.state = state;
    }

    @Override
    public void a() {
        state.tracker
                .trackEventWithValue("Ads",
                        "Renew Ad Completion", "free", 0L);
        RenewActivity activity = (RenewActivity) state.view;
        activity.setProgressVisible(false);
        activity.setResult(Activity.RESULT_OK, new Intent());
        activity.finish();
    }

    @Override
    public void b(Object o) {
    }

    @Override
    public void onError(Throwable e) {
        RenewAdState state = this.state;
        RenewActivity activity = (RenewActivity) state.view;
        activity.setProgressVisible(false);
        String message = e.getMessage();
        // A null or empty exception message falls back to the generic try-later text, so the
        // dialog never shows a blank body.
        String text = TextUtils.isEmpty(message)
                ? activity.getString(R.string.common_error_trylater_message) : message;
        DialogUtils.createInfoDialog(activity,
                activity.getString(R.string.login_base_dialog_title_info), text).show();
    }
}
