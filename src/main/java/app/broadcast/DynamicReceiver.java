/*
 * Keeps a broadcast registration only while something needs it. The forwarder is registered on the
 * context when the receiver is active or has listeners, and unregistered once neither holds.
 * Intents reach the abstract onIntentReceived through that forwarder.
 */
package app.broadcast;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.callbacks.ReceiverCallback;

import java.util.HashSet;

public abstract class DynamicReceiver {

    public final ReceiverCallback callback;

    public final IntentFilter filter;

    public final HashSet listeners = new HashSet();

    public final Context context;

    public ReceiverForwarder receiver = null;

    public volatile boolean active = false;

    public DynamicReceiver(ReceiverCallback callback, IntentFilter filter, Context context) {
        this.callback = callback;
        this.filter = filter;
        // The application context is kept when there is one; if getApplicationContext returns
        // null, the passed context is used instead.
        Context ctx = context.getApplicationContext();
        this.context = ctx == null ? context : ctx;
    }

    public final void updateRegistration() {
        // The receiver == null check keeps a second forwarder from being registered for the same
        // filter.
        if ((active || !listeners.isEmpty()) && receiver == null) {
            ReceiverForwarder rec = receiver = new ReceiverForwarder(this);
            context.registerReceiver(rec, filter);
        }

        if (!active && listeners.isEmpty()) {
            ReceiverForwarder rec = receiver;
            if (rec != null) {
                context.unregisterReceiver(rec);

                // Clearing the field lets a later activation register a fresh forwarder.
                receiver = null;
            }
        }
    }

    public abstract void onIntentReceived(Intent intent);

    public final synchronized void setActive(boolean active) {
        this.active = active;

        updateRegistration();
    }
}
