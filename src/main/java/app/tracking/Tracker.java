/*
 * Process-wide holder for ad settings: getInstance creates a single Tracker on its first call,
 * under the class lock, and getConfig hands out the shared AdSettings.
 */
package app.tracking;

import app.ads2.AdSettings;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class Tracker {
    public static Tracker instance;
    
    public AdSettings config;
    
    public Tracker() {
        try {
            FirebaseRemoteConfig.getInstance();
        } catch (NullPointerException e) {
        }
    }

    public final AdSettings getConfig() {
        // A value already assigned to the public field is kept; otherwise the fixed default below
        // is built once and reused.
        if (this.config == null) {
            this.config = new AdSettings(true, true, true, 3, 4, true);
        }
        return this.config;
    }

    public static synchronized Tracker getInstance() {
        Tracker tracker;
        synchronized (Tracker.class) {
            if (instance == null) {
                instance = new Tracker();
            }
            tracker = instance;
        }
        return tracker;
    }
}
