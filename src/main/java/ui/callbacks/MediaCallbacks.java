/*
 * Callbacks for media capture starting, a result Uri being ready, or a cancellation.
 */
package ui.callbacks;

import android.net.Uri;

public interface MediaCallbacks {
    void onCaptureStarted();

    void onMediaReady(Uri uri);

    void onCancelled();
}
