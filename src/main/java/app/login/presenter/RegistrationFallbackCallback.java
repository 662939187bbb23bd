/*
 * Decides the message after a registration failed for a network or unknown reason, based on the
 * maintenance state of the customer center. An enabled state shows the server-busy error with its
 * token. Otherwise, and also when the check itself fails, a generic try-again dialog appears. Each
 * path first ends the loading state that RegistrationCallback left on.
 */
package app.login.presenter;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;

import app.auth.AuthState;
import app.util.DialogUtils;

/**
 * Observer of the maintenance check after a failed registration.
 */
public final class RegistrationFallbackCallback implements vo.c_2 {

    // the outer presenter view
    public final LoginPresenter view;

    public RegistrationFallbackCallback(LoginPresenter view) {
        this.view = view;
    }

    // completion of the request, nothing to do
    @Override
    public void a() {}

    // result of the request
    @Override
    public void b(Object o) {
        AuthState result = (AuthState) o;
        view.setLoading(false);
        if (result.enabled) {
            ((LoginActivity) view.view).showServerBusyError(result.token);
        } else {
            LoginActivity activity = (LoginActivity) view.view;
            DialogUtils.createInfoDialog(activity,
                    activity.getString(R.string.login_base_dialog_title_error),
                    activity.getString(R.string.login_register_error_failed_try_again)).show();
        }
    }

    @Override
    public void onError(Throwable e) {
        // A failed check gets the same dialog as a disabled state.
        view.setLoading(false);
        LoginActivity activity = (LoginActivity) view.view;
        DialogUtils.createInfoDialog(activity,
                activity.getString(R.string.login_base_dialog_title_error),
                activity.getString(R.string.login_register_error_failed_try_again)).show();
    }
}
