/*
 * Handles the registration reply. A successful state shows the dialog_mail_wait layout and tracks
 * the registration, while a refused state tracks the failure and shows an error dialog. On error,
 * a server-side ApiResultException shows its message at once. A network error or any other
 * throwable instead triggers a maintenance check, and RegistrationFallbackCallback then decides
 * the message.
 */
package app.login.presenter;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;

import app.advertise.ui.ConfirmDialogListener;
import app.parcel.ParcelState;
import app.result.ApiResultException;
import app.tracking2.AnalyticsTracker;
import app.util.DialogUtils;
import rx.schedulers.Schedulers;

/**
 * Observer of the registration request.
 */
public final class RegistrationCallback implements vo.c_2 {

    // presenter object of registration
    public final LoginPresenter view;

    public RegistrationCallback(LoginPresenter view) {
        this.view = view;
    }

    // completion of the request, nothing to do
    @Override
    public void a() {}

    // result of the request
    @Override
    public void b(Object o) {
        ParcelState state = (ParcelState) o;
        view.setLoading(false);
        AnalyticsTracker tracker = view.analytics;
        if (state.flag) {
            LoginActivity activity = (LoginActivity) view.view;
            // From here to the end of the block, view names this inflated View and shadows the
            // presenter field, so the presenter is reached only through activity and tracker,
            // which are read before this line.
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_mail_wait, null);
            new AlertDialog.Builder(activity)
                .setView(view)
                .setPositiveButton(R.string.common_button_ok, new ConfirmDialogListener(1, activity))
                .create().show();

            tracker.trackEvent("Customer", "Register", "Teldetec");
        } else {
            tracker.trackEvent("Customer", "Registration Failure", "Teldetec");
            LoginActivity activity = (LoginActivity) view.view;
            DialogUtils.createInfoDialog(activity,
                    activity.getString(R.string.login_base_dialog_title_error),
                    activity.getString(R.string.login_register_dialog_failed)).show();
        }
    }

    @Override
    public void onError(Throwable e) {
        AnalyticsTracker tracker = view.analytics;
        tracker.trackEvent("Customer", "Registration Failure", "Teldetec");
        if (e instanceof ApiResultException) {
            ApiResultException ex = (ApiResultException) e;
            // Only a non-network ApiResultException is reported here; an empty user message falls
            // back to the generic try-again text.
            if (!ex.isNetworkError) {
                view.setLoading(false);
                LoginActivity activity = (LoginActivity) view.view;
                String text = ex.userMessage;
                if (TextUtils.isEmpty(text)) {
                    text = activity.getString(R.string.login_register_error_failed_try_again);
                }
                DialogUtils.createInfoDialog(activity,
                        activity.getString(R.string.login_base_dialog_title_info), text).show();
                return;
            }
        }
        // check for maintenance before reporting the failure
        vo.g_2 subscription = view.maintenanceRepository
                .fetchMaintenance("customercenter")
                .f(yo.a_2.a())
                .j(Schedulers.io())
                .h(new RegistrationFallbackCallback(view));
        // Loading stays on during the maintenance check and is switched off by
        // RegistrationFallbackCallback; the subscription is kept in loginSubscription.
        view.loginSubscription = subscription;
    }
}
