/*
 * Exposes preview result Uris and takes deletions and edits; onEditPreview receives the new Uri
 * before the old one.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view;

import android.net.Uri;

import java.util.List;

public interface PreviewResultsSource
{
    List<Uri> getPreviewResults();

    void onDeletePreview(Uri path);

    void onEditPreview(Uri newPath, Uri oldPath);
}
