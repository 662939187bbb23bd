/*
 * Handles the reply of the check that runs before the customer-center login. If the returned
 * AuthState is enabled, the login stops with a server-busy error. Otherwise it starts the
 * authenticate request with the stored email and password and hands its result to
 * LoginAuthenticateCallback.
 */
package app.login.presenter;

import api.operator.ResponseOperator;
import app.auth.AuthState;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;

import rx.schedulers.Schedulers;

/**
 * Observer of the maintenance check before the customer center login.
 */
public final class GallaLinLoginCallback implements vo.c_2 {

    // the presenter object
    public final LoginPresenter view;

    public final String email;

    public final String password;

    public GallaLinLoginCallback(LoginPresenter view, String email, String password) {
        this.view = view;
        this.email = email;
        this.password = password;
    }

    // completion of the request, nothing to do
    @Override
    public void a() {}

    // result of the request
    @Override
    public void b(Object o) {
        AuthState result = (AuthState) o;
        // An enabled state ends the flow here: loading is switched off, a login failure is tracked
        // and the state's token goes to the busy-error display.
        if (result.enabled) {
            view.setLoading(false);
            view.analytics.trackEvent("Customer", "Login Failure", "Teldetec");
            ((LoginActivity) view.view).showServerBusyError(result.token);
        } else {
            final String deviceId = view.preferences.getDeviceId();
            // The new subscription replaces authSubscription on the presenter, and the device id
            // from preferences is sent along with the credentials.
            view.authSubscription = view.customerApiHolder.api.gallaLinAuthenticate(email, password, deviceId)
                    .c(new ResponseOperator())
                    .f(yo.a_2.a())
                    .j(Schedulers.io())
                    .h(new LoginAuthenticateCallback(view, email, password));
        }
    }

    @Override
    public void onError(Throwable e) {
        view.setLoading(false);
        view.analytics.trackEvent("Customer", "Login Failure", "Teldetec");
        ((LoginActivity) view.view).showErrorDialog(null);
    }
}
