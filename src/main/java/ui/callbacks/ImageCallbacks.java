/*
 * Callbacks for an image being chosen, the gallery opening, or a cancellation.
 */
package ui.callbacks;

import android.net.Uri;

public interface ImageCallbacks {
    void onImageSelected(int requestCode, Uri uri);

    void onGalleryOpened();

    void onImageCancelled();
}
