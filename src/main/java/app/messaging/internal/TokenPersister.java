/*
 * Continuation that receives a token string, stores it encoded with the current time and a version
 * in the preferences store, and broadcasts it when it differs from the cached token. The
 * preference key combines an app prefix with the sender id. The token is then passed on through
 * w7.m_2.e as this step's result.
 */
package app.messaging.internal;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

public final class TokenPersister implements w7.i_2 {

    public final FirebaseMessaging messaging;

    public final String senderId;

    public final com.google.firebase.messaging.a_2.a_3 cachedToken;

    public TokenPersister(FirebaseMessaging messaging, String senderId, com.google.firebase.messaging.a_2.a_3 cachedToken) {
        this.messaging = messaging;
        this.senderId = senderId;
        this.cachedToken = cachedToken;
    }

    @Override
    public final w7.j_2 a(Object result) {
        FirebaseMessaging messaging = this.messaging;
        String senderId = this.senderId;
        com.google.firebase.messaging.a_2.a_3 cachedToken = this.cachedToken;
        String token = (String) result;
        com.google.firebase.messaging.a_2 store = FirebaseMessaging.c(messaging.d);
        a9.d_2 app = messaging.a;
        app.a();
        String prefix;
        // The default app gets an empty prefix, so with sender id 123 its key is "|T|123|*". Any
        // other app puts its d() value in front of that.
        if ("[DEFAULT]".equals(app.b)) {
            prefix = "";
        } else {
            prefix = messaging.a.d();
        }

        String version = messaging.k.a();
        // Encoding and writing happen under the store's lock, and commit() writes synchronously
        // before the lock is released.
        synchronized (store) {
            String encoded = com.google.firebase.messaging.a_2.a_3.a(System.currentTimeMillis(), token, version);
            // A null encoding skips the write, but the token is still compared and returned.
            if (encoded != null) {
                SharedPreferences.Editor editor = store.a.edit();
                // Key layout: "<prefix>|T|<senderId>|*"
                StringBuilder key = new StringBuilder();
                key.append(prefix);
                key.append("|T|");
                key.append(senderId);
                key.append("|*");
                editor.putString(key.toString(), encoded);
                editor.commit();
            }
        }

        // Only a changed token is announced, and only for the default app.
        if (cachedToken == null || !token.equals(cachedToken.a)) {
            a9.d_2 localizer = messaging.a;
            localizer.a();
            if ("[DEFAULT]".equals(localizer.b)) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    localizer.a();
                    Log.d("FirebaseMessaging", "Invoking onNewToken for app: " + localizer.b);
                }

                Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
                intent.putExtra("token", token);
                (new BroadcastSender(messaging.d)).send(intent);
            }
        }

        return w7.m_2.e(token);
    }
}
