/*
 * Handles the response to the profile request made during Facebook login and routes it to the
 * presenter behind the stored callback. A response error, a missing id, a missing email or an
 * exception while reading the fields each log a login failure and show a message. Messages go
 * either through the LoginPresenter's showError or as an info dialog on the LoginActivity. When id
 * and email are present, the id, first and last name and email become the presenter's login
 * request data, and a customer-exists check is started for the email. Nothing happens when the
 * callback or the presenter's activity is null.
 */
package app.async;

import android.text.TextUtils;

import com.google.android.gms.internal.ads.n81;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;

import account2.AccountRepositoryContext;
import account2.CustomerExistsCall;
import app.login.presenter.LoginPresenter;
import app.util.DialogUtils;
import facebooklogin.CustomerExistsSubscriber;
import facebook.FacebookLoginPresenter;

import org.json.JSONObject;

import rx.schedulers.Schedulers;

import app.async.d0_2;
import app.async.j0_2;
import app.async.t_2;

public final class FacebookEmailCallback implements d0_2.b_2 {
    /**
     * Declared as d0_2.d_2 but cast to FacebookLoginPresenter.MeRequestCallback in a(), so any
     * other implementation fails that cast.
     */
    public final d0_2.d_2 callback;

    public FacebookEmailCallback(FacebookLoginPresenter.MeRequestCallback meRequestCallback) {
        this.callback = meRequestCallback;
    }

    @Override
    public final void a(j0_2 response) {
        d0_2.d_2 requestCallback = this.callback;
        if (requestCallback != null) {
            JSONObject jSONObject = response.b;
            FacebookLoginPresenter.MeRequestCallback meRequestCallback = (FacebookLoginPresenter.MeRequestCallback) requestCallback;
            FacebookLoginPresenter facebookLoginPresenter = meRequestCallback.this$0;
            // The messages are loaded from this activity's strings, so without it the response is
            // ignored.
            if (facebookLoginPresenter.activity != null) {
                t_2 error = response.c;
                if (error != null) {
                    // The error text is inserted into the facebook_error_merequest_message format
                    // string.
                    String errorMessage = error.a();
                    String message = facebookLoginPresenter.activity.getString(R.string.facebook_error_merequest_message, errorMessage);
                    facebookLoginPresenter.logLoginFailure();
                    FacebookLoginPresenter.LoginView loginView = facebookLoginPresenter.view;
                    ((LoginPresenter) loginView).showError(message);
                    return;
                }
                try {
                    // The id check comes first, so a body missing both id and email reports the id
                    // error.
                    if (!jSONObject.has("id")) {
                        facebookLoginPresenter.logLoginFailure();
                        FacebookLoginPresenter.LoginView loginView = facebookLoginPresenter.view;
                        String message = facebookLoginPresenter.activity.getString(R.string.facebook_error_facebook_id);
                        ((LoginPresenter) loginView).showError(message);
                    } else if (!jSONObject.has("email")) {
                        facebookLoginPresenter.logLoginFailure();
                        FacebookLoginPresenter.LoginView loginView = facebookLoginPresenter.view;
                        // Unlike the id case, this path turns loading off and opens an info dialog
                        // on the LoginActivity directly instead of calling showError.
                        String message = facebookLoginPresenter.activity.getString(R.string.facebook_error_merequest_email_null);
                        LoginPresenter loginPresenter = (LoginPresenter) loginView;
                        loginPresenter.setLoading(false);
                        LoginActivity loginActivity = (LoginActivity) loginPresenter.view;
                        if (!TextUtils.isEmpty(message)) {
                            DialogUtils.createInfoDialog(loginActivity, loginActivity.getString(R.string.login_base_dialog_title_error), message).show();
                        }
                    } else {
                        String email = jSONObject.getString("email");
                        // getString throws JSONException if first_name or last_name is absent,
                        // which sends the flow to the catch block with the generic error message.
                        facebookLoginPresenter.loginRequestData = new n81(jSONObject.getString("id"), jSONObject.getString("first_name"), jSONObject.getString("last_name"), email);
                        AccountRepositoryContext accountRepositoryContext = facebookLoginPresenter.registerRepository;
                        // The check is built from a CustomerExistsCall on the register repository,
                        // chained with Schedulers.io(), and handed a CustomerExistsSubscriber for
                        // the same callback; the resulting object is kept in registerTask.
                        facebookLoginPresenter.registerTask = vo.b_2.a(new CustomerExistsCall(accountRepositoryContext, email)).f(yo.a_2.a()).j(Schedulers.io()).h(new CustomerExistsSubscriber(meRequestCallback));
                    }
                } catch (Exception e) {
                    e.getMessage();
                    // Any exception from reading the fields or from starting the check ends up
                    // here and uses the generic facebook_error_merequest_error message.
                    facebookLoginPresenter.logLoginFailure();
                    FacebookLoginPresenter.LoginView loginView = facebookLoginPresenter.view;
                    String message = facebookLoginPresenter.activity.getString(R.string.facebook_error_merequest_error);
                    LoginPresenter loginPresenter = (LoginPresenter) loginView;
                    loginPresenter.setLoading(false);
                    LoginActivity loginActivity = (LoginActivity) loginPresenter.view;
                    if (!TextUtils.isEmpty(message)) {
                        DialogUtils.createInfoDialog(loginActivity, loginActivity.getString(R.string.login_base_dialog_title_error), message).show();
                    }
                }
            }
        }
    }
}
