/*
 * When run, formats eventName into a pmMonitor.broadcast call and evaluates it in the stored
 * WebView, with BroadcastCallback dropping the script's result.
 */
package app.monitor;

import android.webkit.WebView;

public final class BroadcastRunnable implements Runnable {

    public final WebView webView;
    public final String eventName;

    public BroadcastRunnable(final WebView webView, final String eventName) {
        this.webView = webView;
        this.eventName = eventName;
    }

    /**
     * Passes the event to pmMonitor.broadcast in the web view.
     */
    @Override
    public final void run() {
        // The name goes in unchanged between single quotes: eventName "ready" gives
        // pmMonitor.broadcast('ready').
        final String broadcastEventJavascript = String.format("pmMonitor.broadcast('%s')", eventName);
        final BroadcastCallback broadcastCallback = new BroadcastCallback();
        webView.evaluateJavascript(broadcastEventJavascript, broadcastCallback);
    }
}
