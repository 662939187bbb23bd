/*
 * Runs the Facebook sign-in for the login screen. `onLoginSuccess` checks the token's permissions
 * and calls `requestMe`, which starts a Graph "me" request answered through `MeRequestCallback`.
 * `TermsAcceptSubscriber`, holding that callback, calls `login()` once terms are accepted.
 * `login()` sends the fields of `loginRequestData`, which must already be set, and on success
 * stores a `UserAccount` and the Facebook keys in preferences. It then starts an `AccountSyncTask`
 * tagged `LOGIN_REQUEST_TAG`, whose matching event in `onEventMainThread` finishes the activity
 * with `RESULT_OK`. Every path that uses `view` casts it to `LoginPresenter`, and `cancelTasks`
 * detaches `view` and `activity` and disposes the Rx subscriptions.
 */
package facebook;

import account2.AccountRepositoryContext;
import account2.AdApiHolder;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.v0_2;

import com.google.android.gms.internal.ads.n81;
import com.google.android.gms.internal.ads.ub2;

import d3.r_2;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;

import app.core.AppComponentImpl;
import app.core.ComponentHolder;

import app.result.ResultException;

import model.holder.StateCounter;

import java.util.Arrays;
import java.util.List;

import app.maintenance.MaintenanceRepository;

import mapper.MaintenanceMapper;

import app.contacts2.PreferenceStore;

import app.login.presenter.LoginPresenter;

import app.storage2.AdRepository;

import app.login.LoginData;
import app.login.LoginResponse;

import rx.schedulers.Schedulers;

import app.sync.AccountSyncTask;

import app.tracking2.AnalyticsTracker;

import app.model2.UserAccount;

import app.util.TaskUtils;

import app.rx.g_2;

import app.async.d0_2;
import app.async.f0_2;
import app.async.h0_2;
import app.async.m_2;
import app.async.q;
import app.async.s;

public final class FacebookLoginPresenter extends BaseLoginPresenter {

    /**
     * Passed to `AccountSyncTask` in `login()` and compared with `event.text` in
     * `onEventMainThread`, so only the sync started by this presenter completes the login.
     */
    public static final String LOGIN_REQUEST_TAG = v0_2.g(FacebookLoginPresenter.class.getSimpleName(), "registerUserAndLoadDataRequestTag");
    /**
     * The current token must contain both entries for `onLoginSuccess` to continue;
     * `LoginRequestSubscriber` reuses a token only under the same test and otherwise requests
     * these permissions.
     */
    public static final List<String> READ_PERMISSIONS = Arrays.asList("public_profile", "email");

    /**
     * Set to null by `cancelTasks`; `handleError`, `onLoginCanceled` and `login` check for null
     * before casting it to `LoginPresenter`.
     */
    public LoginView view;

    public TeldetecJsonApi jsonApi;
    public AdRepository userStorage;
    public PreferenceStore sessionStorage;
    public final qd.b_2 eventBus;
    public AdApiHolder loginApi;
    /**
     * Result of the request started in `requestMe`; `handleLoginResult` checks it first.
     */
    public h0_2 meRequest;
    /**
     * Replaced on each successful server login, and read by `handleLoginResult`.
     */
    public AccountSyncTask registerTask;
    /**
     * Together with the two fields below, disposed by `cancelTasks`; entries that were never
     * assigned stay null and are skipped there.
     */
    public g_2 loginTask;
    public g_2 maintenanceTask;
    public g_2 profileTask;
    /**
     * Fields `r`, `s`, `t` and `u` are read as Facebook id, first name, last name and access
     * token, both when sending the request and again when its response arrives.
     */
    public n81 loginRequestData;
    /**
     * Built in the login success callback and later read for its `facebookId` by
     * `handleLoginResult` and `onEventMainThread`.
     */
    public UserAccount customer;
    public MaintenanceRepository loginUseCase;
    public AccountRepositoryContext registerRepository;
    public AnalyticsTracker tracker;

    /**
     * The base constructor runs first, so `sdkInstance` and `callbackManager` are ready before the
     * app component is queried; `apiProvider.get()` is called separately for each consumer built
     * here.
     */
    public FacebookLoginPresenter(FragmentActivity activity) {
        super(activity);

        this.eventBus = qd.b_2.b();

        AppComponentImpl component = ComponentHolder.instance.component;
        this.jsonApi = component.apiProvider.get();
        this.userStorage = component.networkProvider.get();
        this.sessionStorage = component.preferencesProvider.get();
        this.loginApi = new AdApiHolder(component.apiProvider.get());
        this.registerRepository = new AccountRepositoryContext(new r_2(), component.apiProvider.get());
        this.loginUseCase = new MaintenanceRepository(new MaintenanceMapper(), component.apiProvider.get());
        tracker = component.searchServiceProvider.get();
    }

    /**
     * Static and taking the presenter explicitly, so the anonymous login subscriber and
     * `TermsAcceptSubscriber` share it. The message is the `userMessage` of a `ResultException`
     * when non-empty, otherwise `error_server_problem`: a `ResultException` with `userMessage` ""
     * shows the generic text. With no view or a null throwable nothing is shown.
     */
    public static void handleError(FacebookLoginPresenter presenter, Throwable throwable) {
        if (presenter.view != null && throwable != null) {
            String message;
            if (throwable instanceof ResultException) {
                message = ((ResultException) throwable).userMessage;
            } else {
                message = null;
            }

            if (TextUtils.isEmpty(message)) {
                message = presenter.activity.getString(R.string.error_server_problem);
            }
            LoginPresenter loginView = (LoginPresenter) presenter.view;
            loginView.showError(message);
        }
    }

    /**
     * The failure is tracked before the view check, so it is counted even after `cancelTasks`.
     */
    @Override
    public final void onLoginCanceled() {
        logLoginFailure();
        LoginView loginView = this.view;
        if (loginView == null) {
            return;
        }
        LoginPresenter loginPresenter = ((LoginPresenter) loginView);
        loginPresenter.setLoading(false);
    }

    /**
     * Three outcomes: `m_2` shows the missing-permission retry message, `s` only stops loading
     * without a message, and any other `q` shows the unknown-error text.
     */
    @Override
    public final void onLoginFailed(q exception) {
        logLoginFailure();
        exception.getMessage();

        if (exception instanceof m_2) {
            String string = this.activity.getString(R.string.facebook_error_permission_missing_retry);
            LoginPresenter loginPresenter = (LoginPresenter) this.view;
            loginPresenter.setLoading(false);
            LoginActivity loginActivity = (LoginActivity) loginPresenter.view;
            loginActivity.showMessage(string);
        } else if (exception instanceof s) {
            LoginPresenter loginPresenter = (LoginPresenter) this.view;
            loginPresenter.setLoading(false);
        } else {
            String string = this.activity.getString(R.string.facebook_error_unknown);
            LoginPresenter loginPresenter = (LoginPresenter) this.view;
            loginPresenter.setLoading(false);
            LoginActivity loginActivity = (LoginActivity) loginPresenter.view;
            loginActivity.showMessage(string);
        }
    }

    /**
     * Example: a token granted only `public_profile` fails `containsAll`, so loading stops and no
     * "me" request is sent.
     */
    @Override
    public final void onLoginSuccess() {
        y3.a_2 accessToken = y3.a_2.b_2.b();
        if (!accessToken.s.containsAll(READ_PERMISSIONS)) {
            LoginPresenter loginPresenter = (LoginPresenter) this.view;
            loginPresenter.setLoading(false);
            return;
        }

        requestMe();
    }

    /**
     * Without `loginRequestData` there is nothing to send, so a server-problem error is shown
     * instead, or nothing if the view is detached.
     */
    public final void login() {
        if (this.loginRequestData == null) {
            LoginView loginView = this.view;
            if (loginView == null) {
                return;
            }
            String message = this.activity.getString(R.string.error_server_problem);
            LoginPresenter loginPresenter = (LoginPresenter) loginView;
            loginPresenter.showError(message);
            return;
        }

        String deviceId = this.sessionStorage.getDeviceId();
        AdApiHolder loginApi = this.loginApi;
        n81 requestData = this.loginRequestData;
        String firstName = (String) requestData.s;
        String lastName = (String) requestData.t;
        String accessToken = (String) requestData.u;
        String facebookId = (String) requestData.r;
        this.loginTask = loginApi.api.facebookLogin(firstName, lastName, accessToken, facebookId, deviceId)
                .c(new o9.a_2())
                .f(yo.a_2.a())
                .j(Schedulers.io())
                .h(new vo.c_2() {

                    @Override
                    public final void a() {
                    }

                    @Override
                    public final void onError(Throwable throwable) {
                        // Tracked as a login failure before the message is chosen in
                        // `handleError`.
                        FacebookLoginPresenter.this.logLoginFailure();
                        FacebookLoginPresenter.handleError(FacebookLoginPresenter.this, throwable);
                    }

                    @Override
                    public final void b(Object o) {
                        // Identifiers come from the server response, while the token, Facebook id
                        // and names are copied from `loginRequestData` rather than from the
                        // response.
                        LoginData loginData = ((LoginResponse) o).serviceResult.loginResult;
                        FacebookLoginPresenter.this.customer = new UserAccount();
                        FacebookLoginPresenter.this.customer.customerNumber = loginData.cusNo;
                        Long elmId = loginData.elmId;
                        // A missing `elmId` becomes an empty string; `42L` becomes "42".
                        FacebookLoginPresenter.this.customer.elmId = elmId == null ? "" : String.valueOf(elmId);
                        FacebookLoginPresenter.this.customer.securityKey = loginData.securityKey;
                        FacebookLoginPresenter.this.customer.accessToken = (String) FacebookLoginPresenter.this.loginRequestData.u;
                        FacebookLoginPresenter.this.customer.facebookId = (String) FacebookLoginPresenter.this.loginRequestData.r;
                        FacebookLoginPresenter.this.customer.firstName = (String) FacebookLoginPresenter.this.loginRequestData.s;
                        FacebookLoginPresenter.this.customer.lastName = (String) FacebookLoginPresenter.this.loginRequestData.t;

                        SharedPreferences.Editor editor = FacebookLoginPresenter.this.sessionStorage.getPreferences().edit();
                        String facebookId = FacebookLoginPresenter.this.customer.facebookId;
                        String firstName = FacebookLoginPresenter.this.customer.firstName;
                        String lastName = FacebookLoginPresenter.this.customer.lastName;

                        // The account and the four Facebook keys go through one editor and a
                        // single `apply()`, so they are written together.
                        PreferenceStore.saveAccount(editor, FacebookLoginPresenter.this.customer);

                        editor.putString("facebookId", facebookId);
                        editor.putBoolean("facebookLoggedIn", true);
                        editor.putString("facebookFirstName", firstName);
                        editor.putString("facebookLastName", lastName);

                        editor.apply();

                        FacebookLoginPresenter.this.tracker.trackEvent("Customer", "Log in", "Facebook");
                        Context context = FacebookLoginPresenter.this.activity.getApplicationContext();
                        // Completion of this task is reported back through a
                        // `PushRegistrationEvent` carrying `LOGIN_REQUEST_TAG`, which
                        // `onEventMainThread` handles.
                        FacebookLoginPresenter.this.registerTask = new AccountSyncTask(FacebookLoginPresenter.this.sessionStorage, FacebookLoginPresenter.this.userStorage, context, FacebookLoginPresenter.this.jsonApi, LOGIN_REQUEST_TAG, FacebookLoginPresenter.this.customer);
                        FacebookLoginPresenter.this.registerTask.execute(new Void[0]);
                    }
                });
    }

    /**
     * Builds a request for the "me" path with the current access token, and routes the response to
     * a new `MeRequestCallback` wrapped in `f0_2`. It limits the returned fields to id, email,
     * first_name and last_name, and keeps the started request in `meRequest` for
     * `handleLoginResult`.
     */
    public final void requestMe() {
        final y3.a_2 accessToken = y3.a_2.b_2.b();
        MeRequestCallback meRequestCallback = new MeRequestCallback();
        f0_2 graphCallback = new f0_2(meRequestCallback);
        d0_2 request = new d0_2(accessToken, "me", null, null, graphCallback, 32);
        request.d = ub2.e("fields", "id, email, first_name, last_name");
        this.meRequest = request.d();
    }

    /**
     * `view` and `activity` are cleared first, so later calls to `handleError`, `onLoginCanceled`
     * or `login` return early. Each non-null subscription whose `c()` is false then receives
     * `d()`.
     */
    public final void cancelTasks() {
        this.view = null;
        this.activity = null;

        g_2[] tasks = new g_2[]{this.loginTask, this.maintenanceTask, this.profileTask};
        for (g_2 subscription : tasks) {
            if (subscription != null && !subscription.c()) {
                subscription.d();
            }
        }
    }

    /**
     * The "me" request is examined before the register task; when `TaskUtils.cancelAll` returns
     * true for it, loading stops and the register task is not examined.
     */
    public final void handleLoginResult() {
        this.eventBus.q(this);
        if (TaskUtils.cancelAll(this.meRequest)) {
            ((LoginPresenter) this.view).setLoading(false);
            return;
        }

        if (TaskUtils.cancelAll(this.registerTask)) {
            String facebookId = this.customer.facebookId;
            LoginPresenter loginPresenter = (LoginPresenter) this.view;
            loginPresenter.setLoading(false);
            // Result 3 is posted and the activity finishes with RESULT_OK. onEventMainThread
            // does the same and also posts StateCounter(3).
            loginPresenter.postResult(3);
            Activity loginActivity = (LoginActivity) loginPresenter.view;
            loginActivity.setResult(Activity.RESULT_OK);
            loginActivity.finish();
        }
    }

    /**
     * Shared by the cancel, SDK failure and server error paths, with category "Customer", action
     * "Login Failure" and label "Facebook".
     */
    public final void logLoginFailure() {
        this.tracker.trackEvent("Customer", "Login Failure", "Facebook");
    }

    /**
     * Events from any `AccountSyncTask` arrive here; the tag test ignores those not started by
     * `login()`, whose success callback also set `customer`.
     */
    public void onEventMainThread(AccountSyncTask.PushRegistrationEvent event) {
        if (LOGIN_REQUEST_TAG.equals(event.text)) {
            String facebookId = this.customer.facebookId;
            LoginPresenter loginPresenter = (LoginPresenter) this.view;
            loginPresenter.setLoading(false);
            loginPresenter.postResult(3);
            Activity loginActivity = (LoginActivity) loginPresenter.view;
            loginActivity.setResult(Activity.RESULT_OK);
            loginActivity.finish();
            this.eventBus.g(new StateCounter(3));
        }
    }

    /**
     * Exposes the enclosing presenter as `outer`, which `TermsAcceptSubscriber` uses to call
     * `login()` and `handleError`.
     */
    public final class MeRequestCallback implements d0_2.d_2 {
        public final FacebookLoginPresenter outer = FacebookLoginPresenter.this;
    }

    /**
     * Implementations are cast to `LoginPresenter` wherever the presenter uses `view`.
     */
    public interface LoginView {
    }
}
