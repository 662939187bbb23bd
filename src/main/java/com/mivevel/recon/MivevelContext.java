package com.mivevel.recon;

import android.content.Context;

import de.teldetec.kleinanzeigen.ServerConfiguration;

import java.util.List;

/**
 * What one recon run needs: the app context, the customer and session it belongs to, and the
 * state the run keeps (start time, cookies).
 */
public class MivevelContext {

    /** Optional workers a run may add on top of the data workers. */
    public enum Extras {
        LOCATION,
        ACCELEROMETER,
        GYROSCOPE
    }

    /** Told "DONE" after each run, or "TIMEOUT" once statusCallbackTimeoutInMS has passed. */
    public interface StatusCallbackHandler {
        void onStatus(String status);
    }

    private Context applicationContext;
    private String customerId;
    private String sessionId;
    private String zone;
    private String eventTypes;
    private List<Extras> extras;
    private boolean mivevelLite;
    private StatusCallbackHandler statusCallbackHandler;

    protected long startTimestamp;
    protected long statusCallbackTimeoutInMS = 10000L;
    protected String simSessionCookie;
    protected String simCookie;

    public void setApplicationContext(Context context) {
        this.applicationContext = context;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    /**
     * The signals go to the app's own server (ServerConfiguration), under /recon and the zone when
     * one is set: never to an outside host.
     */
    public String getBaseUrl() {
        return ServerConfiguration.BASE_URL + "/recon" + (zone == null ? "" : "/" + zone);
    }

    public String getEventTypes() {
        return eventTypes;
    }

    public List<Extras> getExtras() {
        return extras;
    }

    public boolean isMivevelLite() {
        return mivevelLite;
    }

    public StatusCallbackHandler getStatusCallbackHandler() {
        return statusCallbackHandler;
    }

    protected void notifyStatusCallbackHandler(String status) {
        if (statusCallbackHandler != null) {
            statusCallbackHandler.onStatus(status);
        }
    }
}
