/*
 * Stand-in for Firebase Remote Config (firebase-config 19, not on Maven Central). There is no
 * config server: the published values come from the Java properties file (UTF-8) that the system
 * property kleinanzeigen.remote.config, else the environment variable KLEINANZEIGEN_REMOTE_CONFIG,
 * names. fetch() reads it and fails when none is set or it cannot be read; activateFetched() makes
 * the fetched values active, and they win over setDefaults. Values are converted as the real SDK
 * converts its string values.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Pattern;

public final class FirebaseRemoteConfig {
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private Properties active = new Properties();
    private Properties fetched;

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

    public synchronized Task<Void> fetch(long cacheExpirationSeconds) {
        // The cache expiration is ignored and the returned task is already complete, so every call
        // rereads the file, where the SDK reuses values fetched less than that many seconds ago.
        String file = System.getProperty("kleinanzeigen.remote.config", System.getenv("KLEINANZEIGEN_REMOTE_CONFIG"));
        if (file == null || file.isEmpty()) {
            return Tasks.forException(new IllegalStateException("No Remote Config server"));
        }
        Properties values = new Properties();
        try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            values.load(in);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        fetched = values;
        return Tasks.forResult(null);
    }

    public synchronized boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active = fetched;
        fetched = null;
        return true;
    }

    public synchronized String getString(String key) {
        String value = active.getProperty(key, defaults.get(key));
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
