/*
 * Forwards each activity result from the result dispatcher to the owning login result handler,
 * along with the callback captured at construction.
 */
package loginflow;

import android.content.Intent;

import auth.AuthCallback;
import checks.ParamChecks;
import sociallogin.LoginCoordinator;
import support.ResultDispatcher;

public final class ActivityResultListener implements ResultDispatcher.Listener {

    public final LoginResultHandler owner;
    public final AuthCallback callback;

    public ActivityResultListener(LoginResultHandler owner, LoginCoordinator.Callback callback) {

        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onResult(Intent intent, int code) {
        LoginResultHandler owner = this.owner;
        ParamChecks.checkNotNull("this$0", owner);
        // The dispatcher supplies (intent, code), but the owner expects (code, intent, callback),
        // so the arguments are reordered here.
        owner.onActivityResult(code, intent, callback);
    }
}
