/*
 * Contract for a photo preview screen: it shows the preview fragment, opens editing for a Uri,
 * reads, deletes or edits preview Uris, sends result paths together with a maximum edit count, and
 * closes.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public interface PhotosPreviewView {

    void showPreviewFragment();

    void openMediaEdit(Uri previewItemPath);

    List<Uri> getPreviewResults();

    void deletePreview(Uri path);

    void editPreview(Uri uri, Uri uri1);

    void sendResults(ArrayList<String> arrayPathsToEdit, int maxPhotoEditCount);

    void close();
}
