/*
 * Contract for a preview list fragment: it enables or disables adding more media, forwards add,
 * view and rearrange events, and reads, deletes or replaces preview Uris.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view;

import android.net.Uri;

import java.util.List;

public interface PhotosPreviewFragmentView
{
    void setPossibleAddMoreMedia(boolean possibleAddMoreMedia);

    void notifyOnAddMoreMediaClick();

    void notifyMediaViewClick(Uri path);

    List<Uri> getPreviewResults();

    void deletePreview(Uri path);

    void notifyOnMediaArrange();

    void replacePreview(Uri oldPath, Uri newPath);
}
