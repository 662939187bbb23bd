/*
 * Stand-in for Firebase Remote Config (firebase-config 19, not on Maven Central). There is no
 * config server: fetch() fails, nothing is activated, and every value comes from setDefaults,
 * converted as the real SDK converts its string values.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public final class FirebaseRemoteConfig {
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Replaces all defaults, as the real SDK does. */
    public synchronized void setDefaults(Map<String, Object> values) {
        defaults.clear();
        for (Map.Entry<String, Object> value : values.entrySet()) {
            defaults.put(value.getKey(), String.valueOf(value.getValue()));
        }
    }

    public Task<Void> fetch(long cacheExpirationSeconds) {
        return Tasks.forException(new IllegalStateException("No Remote Config server"));
    }

    public boolean activateFetched() {
        return false;
    }

    public synchronized String getString(String key) {
        String value = defaults.get(key);
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        return TRUE.matcher(getString(key)).matches();
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
