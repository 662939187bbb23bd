/*
 * Runs a background pass that asks the server for the auto_event_setup_enabled field of one
 * advertiser and stores the answer in w0_2.h together with the timestamp given to the constructor.
 * The request is made only when s4.a_2.b(w0_2.class) is false, w0_2.g.a() passes, the settings
 * fetched for z_2.b() are non-null with h set, and an advertiser ID is available. When the try
 * block finishes, w0_2.d is set back to false; any Throwable goes to s4.a_2.a instead of leaving
 * run().
 */
package app.async;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

import app.async.d0_2;
import app.async.w0_2;
import app.async.z_2;

public final class AutoEventSetupRunnable implements Runnable {
    /**
     * Stored as the setting's d value, so it reflects when this task was created rather than when
     * run() executes.
     */
    public final long timestamp;

    public AutoEventSetupRunnable(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override // java.lang.Runnable
    public final void run() {
        long currentTimestamp = this.timestamp;
        if (!s4.a_2.b(w0_2.class)) {
            try {
                if (w0_2.g.a()) {
                    n4.v_2 settingsManager = n4.v_2.a;
                    n4.r_2 appSettings = n4.v_2.f(z_2.b(), false);
                    if (appSettings != null && appSettings.h) {
                        Context context = z_2.a();
                        n4.a_2 defaultIdentifiers = n4.a_2.f;
                        n4.a_2 identifiers = n4.a_2.a_3.a(context);
                        // A null identifier object and a null a() both give no ID, and then no
                        // request is sent.
                        String advertiserId = (identifiers == null || identifiers.a() == null) ? null : identifiers.a();
                        if (advertiserId != null) {
                            // Ask the server whether auto event setup is enabled for this advertiser
                            Bundle parameters = new Bundle();
                            parameters.putString("advertiser_id", advertiserId);
                            parameters.putString("fields", "auto_event_setup_enabled");
                            String graphPath = d0_2.j;
                            d0_2 request = d0_2.c_2.g(null, "app", null);
                            request.d = parameters;
                            JSONObject result = request.c().b;
                            if (result != null) {
                                w0_2.a_2 setting = w0_2.h;
                                // A missing field counts as disabled.
                                setting.c = result.optBoolean("auto_event_setup_enabled", false);
                                setting.d = currentTimestamp;
                                w0_2.a.j(setting);
                            }
                        }
                    }
                }
                // Reached whether or not a request was made, so the flag is cleared after every
                // pass that throws nothing.
                w0_2.d.set(false);
            } catch (Throwable th) {
                s4.a_2.a(w0_2.class, th);
            }
        }
    }
}
