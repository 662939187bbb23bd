/*
 * Base for login presenters, which holds the activity, the process-wide `a0_2` instance and a new
 * callback manager. The constructor creates that instance only when `a0_2.i` is still null, then
 * reuses it. It registers a `y_2`, built from the instance and a `LoginCallback`, in the manager's
 * map under the Login request code. Subclasses supply the reactions to success, cancellation and
 * failure.
 */
package facebook;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import loginflow.a0_2;
import loginflow.c0_2;
import loginflow.y_2;

import app.async.n_2;
import app.async.q;

public abstract class BaseLoginPresenter {
    public Activity activity;
    public a0_2 sdkInstance;
    public n4.d_2 callbackManager;

    public BaseLoginPresenter(FragmentActivity activity) {
        this.activity = activity;
        // Lazily create the shared login manager instance.
        a0_2.a_2 lock = a0_2.f;
        if (a0_2.i == null) {
            synchronized (lock) {
                a0_2.i = new a0_2();
            }
        }
        this.sdkInstance = a0_2.i;

        n4.d_2 callbackManager = this.callbackManager = new n4.d_2();
        LoginCallback callback = new LoginCallback();
        int requestCode = n4.d_2.c_2.Login.c();
        y_2 registration = new y_2(this.sdkInstance, callback);
        callbackManager.a.put(requestCode, registration);
    }

    public abstract void onLoginSuccess();

    public abstract void onLoginCanceled();

    public abstract void onLoginFailed(q exception);

    public final class LoginCallback implements n_2<c0_2> {
    }
}
