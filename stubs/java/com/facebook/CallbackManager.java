/*
 * Stand-in for the Facebook Android SDK (facebook-core) CallbackManager: hands an activity result
 * to the handler registered for its request code (LoginManager registers the sign-in's handler).
 */
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return new Impl();
        }
    }

    /** Keeps the handlers by request code (LoginManager registers under LOGIN_REQUEST_CODE). */
    final class Impl implements CallbackManager {
        /** Handles the activity result of one request code. */
        public interface Callback {
            boolean onActivityResult(int resultCode, Intent data);
        }

        private final Map<Integer, Callback> callbacks = new HashMap<>();

        public void register(int requestCode, Callback callback) {
            callbacks.put(requestCode, callback);
        }

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            Callback callback = callbacks.get(requestCode);
            return callback != null && callback.onActivityResult(resultCode, data);
        }
    }
}
