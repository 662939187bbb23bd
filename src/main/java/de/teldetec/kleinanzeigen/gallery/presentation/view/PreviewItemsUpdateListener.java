/*
 * Callback for add-more, edit-by-Uri and move events on preview items.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view;

import android.net.Uri;

public interface PreviewItemsUpdateListener
{
    void onAddMoreMediaClick();

    void onEditClick(Uri path);

    void onMediaMove();
}
