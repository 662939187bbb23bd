package app.monitor;

import com.pubmatic.sdk.monitor.d_2;

public final class BroadcastRunnable implements Runnable {

    public final d_2 webView;
    public final String eventName;

    public BroadcastRunnable(final d_2 webView, final String eventName) {
        this.webView = webView;
        this.eventName = eventName;
    }

    /**
     * Passes the event to pmMonitor.broadcast in the web view.
     */
    @Override
    public final void run() {
        // eventName goes between single quotes without escaping, so it must not contain a quote or
        // backslash.
        final String broadcastEventJavascript = String.format("pmMonitor.broadcast('%s')", eventName);
        final BroadcastCallback broadcastCallback = new BroadcastCallback();
        webView.evaluateJavascript(broadcastEventJavascript, broadcastCallback);
    }
}
