/*
 * Handles the customer-center authentication reply. On success it stores the account and login
 * flags in shared preferences, tracks the login and starts an AccountSyncTask tagged
 * regUserAndLoadDataRequestTag. That is the same tag LoginPresenter.onEventMainThread looks for
 * before closing the login screen. On a refused or failed request it ends the loading state and
 * shows a dialog chosen by the error.
 */
package app.login.presenter;

import android.content.SharedPreferences;

import account.AuthenticateResponse;
import account.AuthenticateResult;
import app.model2.UserAccount;
import app.contacts2.PreferenceStore;
import app.result.ApiResultException;
import app.sync.AccountSyncTask;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;

/**
 * Observer of the customer center authentication request.
 */
public final class LoginAuthenticateCallback implements vo.c_2 {

    // the presenter object
    public final LoginPresenter view;

    public final String email;

    public final String password;

    public LoginAuthenticateCallback(LoginPresenter view, String email, String password) {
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
        AuthenticateResponse response = (AuthenticateResponse) o;
        if (response.isAuthenticated()) {
            AuthenticateResult authenticateResult = response.serviceResult.authenticateResult;
            // The entered email and password overwrite those fields on the account built from the
            // reply, so the stored account and remotePassword hold what the user typed.
            UserAccount userAccount = new UserAccount(authenticateResult);
            userAccount.email = email;
            userAccount.password = password;
            SharedPreferences.Editor editor = view.preferences.getPreferences().edit();
            String remotePassword = userAccount.password;
            PreferenceStore.putUserAccount(editor, userAccount);
            editor.putBoolean("teldetecLoggedIn", true);
            editor.putString("remotePassword", remotePassword);
            // apply returns at once and writes to disk in the background, so the sync task below
            // starts without waiting for that write.
            editor.apply();
            view.analytics.trackEvent("Customer", "Log in", "Teldetec");
            // Loading is not switched off on this path, so the progress stays visible while the
            // sync task runs.
            view.loginTask = new AccountSyncTask(view.preferences, view.adRepository,
                    view.view.getApplicationContext(), view.jsonApi, "regUserAndLoadDataRequestTag", userAccount);
            view.loginTask.execute(new Void[0]);
        } else {
            view.setLoading(false);
            String errorMessage = response.getErrorMessage();
            ((LoginActivity) view.view).showErrorDialog(errorMessage);
        }
    }

    @Override
    public void onError(Throwable e) {
        view.setLoading(false);
        view.analytics.trackEvent("Customer", "Login Failure", "Teldetec");
        String text = null;
        // Result code 207 shows the mail-not-confirmed dialog and 211 the account-blocked dialog
        // with the server's user message. Any other ApiResultException shows that message in the
        // error dialog, and any other throwable shows the error dialog with null text.
        if (e instanceof ApiResultException) {
            ApiResultException apiResultException = (ApiResultException) e;
            long resultCode = apiResultException.result.getResultCode();
            if (resultCode == 207) {
                ((LoginActivity) view.view).showMailNotConfirmedDialog();
                return;
            } else {
                text = apiResultException.userMessage;
                if (resultCode == 211) {
                    ((LoginActivity) view.view).showAccountBlockedDialog(text);
                    return;
                }
            }
        }
        ((LoginActivity) view.view).showErrorDialog(text);
    }

}
