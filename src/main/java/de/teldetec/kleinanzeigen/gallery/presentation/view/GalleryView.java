/*
 * Contract for the gallery screen's view layer. It groups commands for the bottom sheet, switching
 * between album and media fragments, toolbar text, launching the camera, photo selection and
 * preview management, plus boolean queries about which panels or modes are active.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view;

import android.net.Uri;

import java.util.ArrayList;

public interface GalleryView
{
    void openBottomSheet();

    void closeBottomSheet();

    void openMediaEdit(Uri path);

    void showMediaFragment(String albumId);

    void showAlbumFragment();

    void setTitle(int title);

    void setSubtitle(CharSequence subtitle);

    void setNavigationIcon(int icon);

    void close();

    void showInfoPanel(boolean enabled);

    void showInfoPreview(Uri lastPhotoPath);

    void hideInfoPanel();

    void startCamera(Uri fileUri);

    void photoListSelect(int mediaId, Uri path);

    void photoListUnselect(int mediaId, Uri path);

    /**
     * Overload that identifies the photo to unselect by Uri alone, without a media id, mirroring
     * MediaSelector.unselectPhoto(Uri).
     */
    void photoListUnselect(Uri path);

    void updateSelectCount(int count);

    void showSelectionLimitSnackbar(int selectionCount);

    boolean isSelectAlbumId();

    void initPhotosPreviewFragment();

    boolean isShowAlbums();

    void removePhotosPreviewFragment();

    /**
     * Results leave as String paths in an ArrayList, unlike the Uri-based methods elsewhere in
     * this contract.
     */
    void sendResults(ArrayList<String> arrayPathsToEdit);

    boolean isShowPhotosPreview();

    void showError(int resId);

    /**
     * Arguments are old Uri first, then new, which is the reverse of
     * PreviewResultsSource.onEditPreview.
     */
    void editPreview(Uri oldPath, Uri newPath);

    void deletePreview(Uri path);

    void resetMedia();

    void showBottomSheetScrim(boolean open);
}
