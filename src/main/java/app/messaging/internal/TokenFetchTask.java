/*
 * A Runnable that completes the given completion source with the value returned by messaging.a()
 * on whichever thread runs it. Any exception from a() is caught and delivered as the source's
 * failure instead of escaping run().
 */
package app.messaging.internal;

import com.google.firebase.messaging.FirebaseMessaging;

public final class TokenFetchTask implements Runnable {

    public final FirebaseMessaging messaging;

    public final w7.k_2 completionSource;

    public TokenFetchTask(FirebaseMessaging messaging, w7.k_2 completionSource) {
        this.messaging = messaging;
        this.completionSource = completionSource;
    }

    @Override
    public final void run() {
        w7.k_2 callback = this.completionSource;
        com.google.firebase.messaging.a_2 tokenLock = FirebaseMessaging.n;
        FirebaseMessaging messaging = this.messaging;

        try {
            callback.b(messaging.a());
        } catch (Exception ex) {
            callback.a(ex);
        }
    }
}
