/*
 * Handles the password restore reply, and every outcome first ends the loading state. Success
 * shows an HTML dialog naming the user, and a refused reply shows the reply's text as a restore
 * error. A failed request maps result codes 207 and 211 to their own dialogs, as the login
 * callback does.
 */
package app.login.presenter;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;

import app.model2.ParcelableItem;
import app.result.ApiResultException;
import app.util.DialogUtils;

/**
 * Observer of the password restore request.
 */
public final class LoginRestoreCallback implements vo.c_2 {

    public final String userName;

    public final LoginPresenter view;

    public LoginRestoreCallback(LoginPresenter view, String userName) {
        this.view = view;
        this.userName = userName;
    }

    // completion of the request, nothing to do
    @Override
    public void a() {}

    // result of the request
    @Override
    public void b(Object o) {
        ParcelableItem response = (ParcelableItem) o;
        view.setLoading(false);
        // enabled marks success, and userName fills the success text.
        if (response.enabled) {
            LoginActivity activity = (LoginActivity) view.view;
            DialogUtils.createHtmlDialog(activity, 1, activity.getString(R.string.login_restore_dialog_title), activity.getString(R.string.login_restore_dialog_success_html, userName)).show();
        } else {
            ((LoginActivity) view.view).showRestoreError(response.text);
        }
    }

    @Override
    public void onError(Throwable e) {
        view.setLoading(false);
        // Anything other than an ApiResultException, and ApiResultException codes other than 207
        // and 211, end in showRestoreError with the server's user message or null.
        String text = null;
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
        ((LoginActivity) view.view).showRestoreError(text);
    }
}
