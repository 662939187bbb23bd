/*
 * Handles the result of a status check made before Facebook login. On error it shows a
 * server-problem message. When the result has `enabled` set, it stops loading and shows the
 * `maintenance_customercenter` text in an info dialog. Otherwise it reuses an unexpired token that
 * holds both read permissions by calling `requestMe`. Failing that, it builds a login request from
 * the presenter's `sdkInstance`, logs a start event and registers a result callback under the
 * Login request code. It then starts `FacebookActivity` for a result, throwing `q` if the activity
 * cannot be started.
 */
package facebook;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.result.h_2;

import com.facebook.FacebookActivity;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import app.auth.AuthState;

import org.json.JSONException;
import org.json.JSONObject;

import app.login.presenter.LoginPresenter;

import um.j_2;

import app.util.DialogUtils;

import loginflow.a0_2;
import loginflow.d0_2;
import loginflow.e_2;
import loginflow.g0_2;
import loginflow.t_2;
import loginflow.u_2;
import loginflow.v_2;
import loginflow.x_2;

import app.async.q;
import app.async.z_2;

public final class LoginRequestSubscriber implements vo.c_2 {

    public final FacebookLoginPresenter presenter;

    public LoginRequestSubscriber(FacebookLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void a() {
    }

    /**
     * The throwable is ignored; any error yields the generic server-problem text.
     */
    @Override
    public final void onError(Throwable throwable) {
        FacebookLoginPresenter facebookLoginPresenter = this.presenter;
        LoginPresenter loginView = (LoginPresenter) facebookLoginPresenter.view;
        String message = facebookLoginPresenter.activity.getString(R.string.error_server_problem);
        loginView.showError(message);
    }

    @Override
    public final void b(Object o) {
        AuthState authState = (AuthState) o;
        boolean enabled = authState.enabled;
        FacebookLoginPresenter presenter = this.presenter;
        boolean started = false;
        if (enabled) {
            // `authState.token` is inserted into the message format; the empty check below decides
            // whether the dialog appears.
            String message = presenter.activity.getString(R.string.maintenance_customercenter, authState.token);

            LoginPresenter loginView = (LoginPresenter) presenter.view;
            loginView.setLoading(false);
            LoginActivity loginActivity = (LoginActivity) loginView.view;
            if (!TextUtils.isEmpty(message)) {
                DialogUtils.createInfoDialog(loginActivity, loginActivity.getString(R.string.login_base_dialog_title_error), message).show();
            }
        } else {
            y3.a_2 currentToken = y3.a_2.b_2.b();
            // A token is reused only while the current time is not after its `r` date and it holds
            // both read permissions. A token with only `public_profile` falls through to a fresh
            // login.
            if (currentToken != null && !new Date().after(currentToken.r)) {
                List<String> permissions = FacebookLoginPresenter.READ_PERMISSIONS;
                if (y3.a_2.b_2.b().s.containsAll(permissions)) {
                    presenter.requestMe();
                    return;
                }
            }

            // Start the Facebook login flow with the read permissions.
            List<String> readPermissions = FacebookLoginPresenter.READ_PERMISSIONS;
            a0_2 loginManager = presenter.sdkInstance;
            Activity activity = presenter.activity;
            List<String> list = (List) readPermissions;
            if (list != null) {
                for (String permission : list) {
                    // A permission matched by `a0_2.a_2.a` aborts the flow with `q` before any
                    // request is built.
                    if (a0_2.a_2.a(permission)) {
                        String message = i0.d_2.b("Cannot pass a publish or manage permission (", permission,
                                ") to a request for read authorization");
                        throw new q(message);
                    }
                }
            }
            v_2 loginConfig = new v_2(list);
            // The warning is only logged; the flow continues with `startActivityForResult`.
            if (activity instanceof h_2) {
                Log.w(a0_2.h,
                        "You're calling logging in Facebook with an activity supports androidx activity result APIs. Please follow our document to upgrade to new APIs to avoid overriding onActivityResult().");
            }
            // PKCE code challenge: it starts as the verifier `loginConfig.c` with method S256. If
            // `g0_2.a` throws `q`, the method falls back to PLAIN and the challenge keeps the
            // verifier's value.
            String codeChallenge = loginConfig.c;
            x4.a_2 codeChallengeMethod = x4.a_2.S256;
            try {
                codeChallenge = g0_2.a(codeChallenge);
            } catch (q exception) {
                codeChallengeMethod = x4.a_2.PLAIN;
            }
            t_2 loginBehavior = loginManager.a;
            Set permissionSet = j_2.v((Iterable) loginConfig.a);
            e_2 defaultAudience = loginManager.b;
            String authType = loginManager.d;
            String applicationId = z_2.b();
            // A fresh random id for every login attempt.
            String authId = UUID.randomUUID().toString();
            d0_2 targetApp = loginManager.e;
            String nonce = loginConfig.b;
            String codeVerifier = loginConfig.c;
            u_2.d_2 request = new u_2.d_2(loginBehavior, permissionSet, defaultAudience, authType, applicationId, authId,
                    targetApp, nonce, codeVerifier, codeChallenge, codeChallengeMethod);
            // `request.w` is logged below as `isReauthorize`. With `D` set to false, the start
            // event is named "fb_mobile_login_start".
            request.w = y3.a_2.b_2.c();
            request.A = null;
            request.B = false;
            request.D = false;
            request.E = false;

            // The start event is logged only when a logger exists and `s4.a_2.b(logger)` is false.
            // JSON errors drop only the extras, while other throwables go to `s4.a_2.a` and login
            // still proceeds.
            x_2 logger = a0_2.b_2.a.a(activity);
            if (logger != null) {
                String eventName = request.D ? "foa_mobile_login_start" : "fb_mobile_login_start";
                if (!s4.a_2.b(logger)) {
                    try {
                        Bundle bundle = x_2.a_2.a(request.v);
                        try {
                            JSONObject object = new JSONObject();
                            object.put("login_behavior", request.r.toString());
                            object.put("request_code", n4.d_2.c_2.Login.c());
                            // The permission set is joined with commas, for example
                            // "public_profile,email" in whatever order the set yields.
                            object.put("permissions", TextUtils.join(",", (Iterable) request.s));
                            object.put("default_audience", request.t.toString());
                            object.put("isReauthorize", request.w);
                            String facebookVersion = logger.c;
                            if (facebookVersion != null) {
                                object.put("facebookVersion", facebookVersion);
                            }
                            d0_2 requestTargetApp = request.C;
                            if (requestTargetApp != null) {
                                object.put("target_app", requestTargetApp.r);
                            }
                            bundle.putString("6_extras", object.toString());
                        } catch (JSONException exception) {
                            // The extras are optional for the start event.
                        }
                        logger.b.a(bundle, eventName);
                    } catch (Throwable throwable) {
                        s4.a_2.a(logger, throwable);
                    }
                }
            }

            n4.d_2.b_2 lock = n4.d_2.b;
            n4.d_2.c_2 requestCode = n4.d_2.c_2.Login;
            int code = requestCode.c();
            x4.z_2 resultCallback = new x4.z_2(loginManager);
            // The `x4.z_2` callback enters the shared static map only when nothing is registered
            // for the Login code, so repeated attempts keep the first one. The lock keeps the
            // check and the put together.
            synchronized (lock) {
                HashMap callbacks = n4.d_2.c;
                if (!callbacks.containsKey(code)) {
                    callbacks.put(code, resultCallback);
                }
            }

            // The action is the login behavior's name, and the request travels as the parcelable
            // "request" inside the "com.facebook.LoginFragment:Request" bundle.
            Intent intent = new Intent();
            intent.setClass(z_2.a(), FacebookActivity.class);
            intent.setAction(request.r.toString());
            Bundle extras = new Bundle();
            extras.putParcelable("request", request);
            intent.putExtra("com.facebook.LoginFragment:Request", extras);
            // `started` becomes true only if the intent resolves and `startActivityForResult` does
            // not throw `ActivityNotFoundException`.
            if (z_2.a().getPackageManager().resolveActivity(intent, 0) != null) {
                try {
                    activity.startActivityForResult(intent, requestCode.c());
                    started = true;
                } catch (ActivityNotFoundException exception) {
                }
            }
            // The failure is first reported through `a0_2.a` with an ERROR code, then thrown out
            // of `b()`.
            if (!started) {
                q error = new q("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.");
                a0_2.a(activity, u_2.e_2.a_2.ERROR, null, error, false, request);
                throw error;
            }
        }
    }
}
