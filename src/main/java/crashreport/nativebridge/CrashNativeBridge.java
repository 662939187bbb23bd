/*
 * Stands in for a native session bridge that a deferred provider delivers later. The constructor
 * registers a TaskCallback of type 0, whose onAvailable stores the delivered bridge in the atomic
 * reference. Until then, session lookups return a shared no-op session and both checks return
 * false. Session opens never read the reference: each one is handed to the provider's
 * whenAvailable as a DeferredSessionOpen. The provider must also be a DeferredRegistrar, because
 * both the constructor and beginSession cast it.
 */
package crashreport.nativebridge;

import android.util.Log;

import androidx.activity.k_2;

import components.DeferredRegistrar;
import deferred.DeferredProvider;

import java.util.concurrent.atomic.AtomicReference;

import session.SessionMetadata;

public final class CrashNativeBridge implements NativeSessionBridge {

    public final DeferredProvider<NativeSessionBridge> provider;

    /**
     * Shared by every instance and returned whenever no bridge has arrived yet.
     */
    public static final NoOpSession DEFAULT_SESSION = new NoOpSession();

    public final AtomicReference<NativeSessionBridge> bridge = new AtomicReference<>(null);

    public CrashNativeBridge(DeferredProvider<NativeSessionBridge> provider) {
        this.provider = provider;
        ((DeferredRegistrar) provider).whenAvailable(new TaskCallback(0, this));
    }

    @Override
    public NativeSession getSession(String sessionId) {
        NativeSessionBridge bridge = this.bridge.get();
        return bridge == null ? DEFAULT_SESSION : bridge.getSession(sessionId);
    }

    @Override
    public boolean isEnabled() {
        NativeSessionBridge bridge = this.bridge.get();
        return bridge != null && bridge.isEnabled();
    }

    @Override
    public void beginSession(
            String sessionId,
            String sessionName,
            long sessionTimestamp,
            SessionMetadata metadata) {
        String message = k_2.c("Deferring native open session: ", sessionId);
        // Level 2 is Log.VERBOSE, so the deferral is logged only when the tag allows verbose
        // output.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        DeferredSessionOpen open =
                new DeferredSessionOpen(sessionId, sessionName, sessionTimestamp, metadata);
        ((DeferredRegistrar) this.provider).whenAvailable(open);
    }

    @Override
    public boolean hasSession(String sessionId) {
        NativeSessionBridge bridge = this.bridge.get();
        return bridge != null && bridge.hasSession(sessionId);
    }

    public static final class NoOpSession implements NativeSession {}
}
