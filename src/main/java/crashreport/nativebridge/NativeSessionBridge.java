/*
 * Contract for a native session bridge: an enabled check, session lookup and presence check, and
 * opening a session with metadata.
 */
package crashreport.nativebridge;

import session.SessionMetadata;

public interface NativeSessionBridge {
    boolean isEnabled();

    NativeSession getSession(String sessionId);

    boolean hasSession(String sessionId);

    void beginSession(
            String sessionId, String sessionName, long sessionTimestamp, SessionMetadata metadata);
}
