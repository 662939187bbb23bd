/*
 * Callback for add-more, view-by-Uri and rearrange events from a preview list.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view;

import android.net.Uri;

public interface PreviewDataListener
{
    void onAddMoreMediaClick();

    void onMediaViewClick(Uri path);

    void onMediaArrange();
}
