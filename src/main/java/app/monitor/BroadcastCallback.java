package app.monitor;

import android.webkit.ValueCallback;

/**
 * Ignores the result of the broadcast script.
 */
public final class BroadcastCallback implements ValueCallback<String> {

    /**
     * Must accept any value, null included, since nothing is read from it.
     */
    @Override
    public final void onReceiveValue(final String value) {
    }
}
