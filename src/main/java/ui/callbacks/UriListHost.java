package ui.callbacks;

import android.net.Uri;

import java.util.List;

public interface UriListHost {
    /**
     * replaceUri and removeUri find the entry by the old Uri, so Uri equality decides which entry
     * is changed.
     */
    List<Uri> getUris();

    /**
     * Ersetzt eine bestimmte Uri.
     *
     * @param uri    Alte Uri.
     * @param result Ersatz.
     */
    void replaceUri(Uri uri, Uri result);

    /**
     * Entfernt eine bestimmte Uri.
     *
     * @param uri Zu entfernende Uri.
     */
    void removeUri(Uri uri);
}
