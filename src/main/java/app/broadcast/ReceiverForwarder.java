/*
 * Passes each platform broadcast to its owning DynamicReceiver by calling onIntentReceived with
 * just the intent; the context argument is dropped.
 */
package app.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ReceiverForwarder extends BroadcastReceiver {

    public final DynamicReceiver owner;

    public ReceiverForwarder(DynamicReceiver owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        owner.onIntentReceived(intent);
    }
}
