/*
 * Accepts intents delivered through a bound connection and hands each one to the presenter's
 * executor for processing. A caller whose uid differs from this process's uid is rejected before
 * anything runs. A completion source tracks the processing, and a listener built from the incoming
 * message is registered on its task.
 */
package app.messaging.internal;

import android.content.Intent;
import android.os.Binder;
import android.util.Log;

public final class IntentBinder extends Binder {
    public static final int DEFAULT_FLAGS = 0;
    public final IntentHandle callback;

    public IntentBinder(AdvertisePresenter.Callback callback) {
        this.callback = callback;
    }

    public final void handleIntent(IntentServiceConnection.IntentMessage msg) {
        if (Binder.getCallingUid() != android.os.Process.myUid()) {
            throw new SecurityException("Binding only allowed within app");
        } else {
            // Level 3 is Log.DEBUG, so this message appears only when debug logging is enabled for
            // the tag.
            if (Log.isLoggable("FirebaseMessaging", 3)) {
                Log.d("FirebaseMessaging", "service received new intent via bind strategy");
            }

            final Intent intent = msg.intent;
            AdvertisePresenter master = ((AdvertisePresenter.Callback) callback).outer;
            w7.k_2 completion = new w7.k_2<>();
            x4.b_2 runner = new x4.b_2(master, intent, completion, 1);
            master.executor.execute(runner);

            // The bind request is finished once the intent has been processed.
            SkuPurchaseAction listenerExecutor = new SkuPurchaseAction(1);
            e0.f_2 listener = new e0.f_2(msg);
            completion.a.b(listenerExecutor, listener);
        }
    }

    public interface IntentHandle {}
}
