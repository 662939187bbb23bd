/*
 * Callbacks for a picked Uri, and for Uri results and saves that each come with an int code.
 */
package ui.callbacks;

import android.net.Uri;

public interface UriPickerCallbacks {
    void onUriPicked(Uri uri);

    void onUriResult(int res, Uri uri);

    void onUriSaved(int res, Uri uri);
}
