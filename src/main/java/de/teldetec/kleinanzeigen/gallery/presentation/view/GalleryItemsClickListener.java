/*
 * Callback with separate hooks for camera, folder and media clicks; a media click carries a list
 * position and a Uri.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view;

import android.net.Uri;

public interface GalleryItemsClickListener {
    void onCameraClick();

    void onFolderClick();

    void onMediaClick(int position, Uri path);
}
