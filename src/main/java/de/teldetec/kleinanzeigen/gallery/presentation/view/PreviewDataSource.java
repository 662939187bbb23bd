/*
 * Supplies a maximum picture count and a list of preview Uris.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view;

import android.net.Uri;

import java.util.List;

public interface PreviewDataSource
{
    int getMaxPicCount();

    List<Uri> getPreviewItems();
}
