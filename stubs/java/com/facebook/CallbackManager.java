/*
 * Stand-in for the Facebook Android SDK (facebook-core) CallbackManager: hands an activity result
 * to the callback registered for its request code. Sign-in is not rebuilt, so a login result is
 * never a success: a cancelled one reaches onCancel(), any other onError().
 */
package com.facebook;

import android.app.Activity;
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

    /** Keeps the callbacks by request code (LoginManager registers under LOGIN_REQUEST_CODE). */
    final class Impl implements CallbackManager {
        private final Map<Integer, FacebookCallback<?>> callbacks = new HashMap<>();

        public void register(int requestCode, FacebookCallback<?> callback) {
            callbacks.put(requestCode, callback);
        }

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            FacebookCallback<?> callback = callbacks.get(requestCode);
            if (callback == null) {
                return false;
            }
            if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else {
                callback.onError(new FacebookException("Facebook sign-in is not available"));
            }
            return true;
        }
    }
}
