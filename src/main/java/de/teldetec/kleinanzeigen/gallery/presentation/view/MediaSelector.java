/*
 * Selects or unselects a photo by media id and Uri; unselecting also accepts the Uri alone.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view;

import android.net.Uri;

public interface MediaSelector
{
    void selectPhoto(int mediaId, Uri path);

    void unselectPhoto(int mediaId, Uri path);

    void unselectPhoto(Uri path);
}
