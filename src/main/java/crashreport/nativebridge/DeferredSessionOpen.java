/*
 * Captures the arguments of a session open so the open can run once a deferred native session
 * bridge becomes available. When the provider calls onAvailable, the delivered value is cast to
 * NativeSessionBridge and beginSession receives the stored id, tag as the name, timestamp and
 * metadata.
 */
package crashreport.nativebridge;

import deferred.DeferredProvider;
import deferred.DeferredValue;
import session.SessionMetadata;

public final class DeferredSessionOpen implements DeferredProvider.DeferredListener {

    public final String sessionId;

    public final String sessionTag;

    public final long sessionTimestamp;

    public final SessionMetadata metadata;

    public DeferredSessionOpen(
            String sessionId,
            String sessionTag,
            long sessionTimestamp,
            SessionMetadata metadata) {
        this.sessionId = sessionId;
        this.sessionTag = sessionTag;
        this.sessionTimestamp = sessionTimestamp;
        this.metadata = metadata;
    }

    @Override
    public final void onAvailable(DeferredValue deferred) {
        String sessionId = this.sessionId;
        String sessionTag = this.sessionTag;
        long sessionTimestamp = this.sessionTimestamp;
        SessionMetadata metadata = this.metadata;
        ((NativeSessionBridge) deferred.get()).beginSession(sessionId, sessionTag, sessionTimestamp, metadata);
    }
}
