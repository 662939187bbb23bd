/*
 * Drives the gallery screen. It tracks the selected image Uris up to maxPicCount and switches the
 * view between all media, the album list and one album. It also handles camera capture and edited
 * photos, then sends the selection back through the view. bindView and onCreate must run before
 * the other methods; after onDestroy, only onInfoPanelShow and onInfoPanelPreviewShow check for a
 * null view. Shared state is selectedItems, the newest-first extraItems offered to the media list,
 * and previewUri, which is the Uri shown in the info panel.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.gallery.presentation.view.GalleryView;
import de.teldetec.kleinanzeigen.util.imagehandling.ImageUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GalleryPresenter {

  /**
   * The selection order is the order of the results sent, and onUpdatePreviewOrder replaces it
   * wholesale.
   */
  private final ArrayList<Uri> selectedItems;
  /**
   * String forms of photos taken or edited here, always inserted at index 0 so the newest comes
   * first.
   */
  private final ArrayList<String> extraItems;
  private ImageUtil imageHelper;
  /**
   * Non-null only while a camera capture is pending; both result callbacks return early when it is
   * null.
   */
  private Uri cameraPhotoFileUri;
  private GalleryView view;
  private Analytics analytics;
  private int maxPicCount;
  /**
   * The last Uri selected or captured, shown as the info-panel preview; unselecting, deleting and
   * hiding the bottom sheet clear it.
   */
  private Uri previewUri;
  /**
   * Null means all media is shown; otherwise it is the id passed to the last onAlbumClick.
   */
  private String albumId;
  private boolean isSaveMode;
  private boolean isInternalAlbum;
  private String internalAlbumDir;

  @Inject
  public GalleryPresenter(Analytics analytics) {

    this.analytics = analytics;

    selectedItems = new ArrayList<>();
    extraItems = new ArrayList<>();
  }

  public void bindView(GalleryView galleryView) {
    this.view = galleryView;
  }

  /**
   * selectedItems is not cleared here, so the given pictures are appended to whatever it already
   * holds.
   */
  public void onCreate(Activity activity, int maxPicCount, ArrayList<String> currentPictures) {

    this.maxPicCount = maxPicCount;

    isSaveMode = false;

    for (int i = 0; i < currentPictures.size(); i++) {
      selectedItems.add(Uri.parse(currentPictures.get(i)));
    }

    // Camera, album and validity checks all rely on this helper, so onCreate must come first.
    this.imageHelper = new ImageUtil(activity);

    albumId = null;
    isInternalAlbum = false;

    analytics.trackScreen(activity, "Gallery");

    view.setNavigationIcon(R.drawable.ic_close);
    view.setTitle(R.string.gallery_title);

  }

  public void onDestroy() {
    view = null;
  }

  public void initView() {
    showAllMedia();
  }

  public void onInfoPanelInit() {

    int selectCount = selectedItems.size();

    view.updateSelectCount(selectCount);

    // On first layout the panel opens without a preview whenever something is already selected.
    if (selectCount > 0) {
      view.showInfoPanel(false);
    }

  }

  public void onBackPressed() {

    // Back steps outward: album list to all media, album contents to the album list, an open
    // preview sheet is closed, and otherwise the screen resets and closes.
    if (view.isShowAlbums()) {

      showAllMedia();

      return;
    }

    if (view.isSelectAlbumId()) {

      showAlbums();

      return;
    }

    if (view.isShowPhotosPreview()) {

      view.closeBottomSheet();

      return;
    }

    view.resetMedia();
    view.close();
  }

  /**
   * Returns the live list itself, so changes made by the caller alter the presenter's selection.
   */
  public List<Uri> getSelectedItems() {
    return selectedItems;
  }

  public ArrayList<String> getExtraItemsForAlbum() {

    // Extra items are offered only for all media or the internal album; any other album gets null.
    if (TextUtils.isEmpty(albumId) || isInternalAlbum) {
      return extraItems;
    }

    return null;
  }

  public void onInfoClick() {

    analytics.trackEvent("Pictures", "View Picture Selection", "");

    view.showBottomSheetScrim(true);
    view.initPhotosPreviewFragment();
    view.openBottomSheet();
  }

  public void onBottomSheetSliderIndicatorClick() {
    view.closeBottomSheet();
  }

  public void onBottomSheetSaveButtonClick() {

    // Sending is deferred until onBottomSheetHidden, and only happens when at least one item is
    // selected.
    isSaveMode = selectedItems.size() > 0;

    view.closeBottomSheet();
  }

  public void onCameraClick(Context context) {

    // The limit is checked before any file is made: with maxPicCount 5 and 5 selected, only the
    // snackbar appears.
    if (selectedItems.size() >= maxPicCount) {
      view.showSelectionLimitSnackbar(maxPicCount);
      return;
    }

    File outputMediaFile = imageHelper.getOutputMediaFile();

    if (outputMediaFile == null) {
      view.showError(R.string.file_not_created);
      return;
    }

    // The file Uri is kept for validation and scanning after the result, while the camera receives
    // the Uri from convertOutputMediaToUri.
    cameraPhotoFileUri = Uri.fromFile(outputMediaFile);

    Uri uri = imageHelper.convertOutputMediaToUri(context, outputMediaFile);

    view.startCamera(uri);

    analytics.trackEvent("Pictures", "Start Take Picture", "");
  }

  public void onFolderClick() {

    analytics.trackEvent("Pictures", "Open Folder", "");

    showAlbums();
  }

  public void onMediaClick(int position, Uri previewUri) {

    // An already selected Uri is always toggled off, even at the limit; only new selections are
    // blocked.
    if (selectedItems.contains(previewUri)) {
      unselectMedia(position, previewUri);
    } else {

      if (selectedItems.size() >= maxPicCount) {
        view.showSelectionLimitSnackbar(maxPicCount);
        return;
      }

      selectMedia(position, previewUri);
    }

    updateInfoPanel();

  }

  public void onAlbumClick(String albumId, String title, final String dir) {

    // The internal directory path is computed once, on the first album click.
    if (TextUtils.isEmpty(internalAlbumDir)) {
      internalAlbumDir = Uri.fromFile(imageHelper.getOutputMediaDir()).getEncodedPath();
    }

    this.albumId = albumId;
    // Internal when the parent of dir equals that path: with internalAlbumDir "/a/b" and dir
    // "/a/b/c", the parent "/a/b" matches.
    this.isInternalAlbum = !TextUtils.isEmpty(dir) && internalAlbumDir.equals((new File(dir)).getParent());

    view.setTitle(R.string.gallery_folder_title);
    view.setSubtitle(title);
    view.setNavigationIcon(R.drawable.ic_navigation_back);

    view.showMediaFragment(albumId);
  }

  public void onInfoPanelShow() {

    if (view == null) {
      return;
    }

    if (previewUri == null) {

      view.showInfoPanel(false);
      return;
    }

    view.showInfoPreview(previewUri);
  }

  public void onInfoPanelPreviewShow() {

    if (view == null) {
      return;
    }

    view.showInfoPanel(false);
  }

  public void onCameraPhotoResultSuccess(Context context) {

    // Null means no capture is pending, so a late or repeated result is ignored.
    if (cameraPhotoFileUri == null) {
      return;
    }

    analytics.trackEvent("Pictures", "Take Picture", "");

    try {

      // A valid photo is announced to the media scanner and then added; whatever the outcome, the
      // pending Uri is cleared below.
      if (imageHelper.isPictureValidForUpload(cameraPhotoFileUri)) {

        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, cameraPhotoFileUri);

        context.sendBroadcast(intent);

        addPhoto(cameraPhotoFileUri);
      } else {
        view.showError(R.string.invalid_image);
      }

    } catch (IOException e) {
      view.showError(R.string.image_processing_error);
    }

    cameraPhotoFileUri = null;
  }

  public void onCameraPhotoResultFail() {

    if (cameraPhotoFileUri == null) {
      return;
    }

    cameraPhotoFileUri = null;
    view.showError(R.string.unknown_error);
  }

  public void onBottomSheetHidden() {

    view.showBottomSheetScrim(false);
    view.removePhotosPreviewFragment();

    // Save mode is used once: results are sent only after the sheet has finished hiding.
    if (isSaveMode) {
      isSaveMode = false;
      selectPictures();
    }

    previewUri = null;

    updateInfoPanel();
  }

  public void onBottomSheetOutClick() {
    view.closeBottomSheet();
  }

  public void onUpdatePreviewOrder(List<Uri> previewUris) {

    selectedItems.clear();
    selectedItems.addAll(previewUris);
  }

  public void onMediaPreviewClick(Uri resultUri) {

    analytics.trackEvent("Pictures", "Preview Picture", "");

    view.openMediaEdit(resultUri);
  }

  public void onMediaArrange() {

    analytics.trackEvent("Pictures", "Arrange Picture", "");

  }

  public void onDeletePhoto(String deleteUriString) {

    Uri deleteUri = Uri.parse(deleteUriString);

    // remove returns false for a Uri that is not selected, and then nothing is tracked or updated.
    if (!selectedItems.remove(deleteUri)) {
      return;
    }

    analytics.trackEvent("Pictures", "Remove Picture", "");

    view.deletePreview(deleteUri);

    view.photoListUnselect(deleteUri);

    previewUri = null;

    int selectCount = selectedItems.size();

    view.updateSelectCount(selectCount);

    // Once the last picture is deleted, the preview sheet closes.
    if (selectCount == 0) {
      view.closeBottomSheet();
    }
  }

  public void onEditPhoto(Context context, String originalUriString, String resultUriString) {

    Uri resultUri = Uri.parse(resultUriString);

    boolean isValidPicture = false;
    try {
      isValidPicture = imageHelper.isPictureValidForUpload(resultUri);
    } catch (IOException e) {
      //Do nothing as invalid
    }

    if (isValidPicture) {

      Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, resultUri);

      context.sendBroadcast(intent);

      Uri originalUri = Uri.parse(originalUriString);

      // If the original is not selected, this returns after the scan broadcast without changing
      // any state.
      int index = selectedItems.indexOf(originalUri);

      if (index == -1) {
        return;
      }

      extraItems.add(0, resultUriString);

      // The edited Uri takes the original's slot, so the selection order is kept.
      selectedItems.set(index, resultUri);

      view.editPreview(originalUri, resultUri);
      view.showMediaFragment(albumId);
    } else {
      view.showError(R.string.invalid_image);
    }
  }

  /**
   * Adds to the end of the selection without checking the limit; onCameraClick checks it before
   * the capture starts.
   */
  private void addPhoto(Uri uri) {

    extraItems.add(0, uri.toString());
    selectedItems.add(uri);

    previewUri = uri;

    view.showMediaFragment(albumId);

    updateInfoPanel();
  }

  private void showAllMedia() {

    albumId = null;

    view.setNavigationIcon(R.drawable.ic_close);
    view.setTitle(R.string.gallery_title);
    view.setSubtitle(null);

    // albumId is null at this point, so the media fragment shows all media.
    view.showMediaFragment(albumId);
  }

  private void showAlbums() {

    view.setNavigationIcon(R.drawable.ic_navigation_back);
    view.setTitle(R.string.gallery_folder_title);
    view.setSubtitle(null);

    view.showAlbumFragment();
  }

  private void unselectMedia(int position, Uri previewUri) {

    this.previewUri = null;

    selectedItems.remove(previewUri);

    view.photoListUnselect(position, previewUri);

  }

  private void selectMedia(int position, Uri previewUri) {

    // An IOException is treated the same as an invalid picture.
    boolean isValidPicture = false;
    try {
      isValidPicture = imageHelper.isPictureValidForUpload(previewUri);
    } catch (IOException e) {
      //Do nothing as invalid
    }

    if (!isValidPicture) {
      view.showError(R.string.invalid_image);
      return;
    }

    selectedItems.add(previewUri);

    view.photoListSelect(position, previewUri);

    this.previewUri = previewUri;
  }

  private void updateInfoPanel() {

    int selectCount = selectedItems.size();

    view.updateSelectCount(selectCount);

    if (selectCount == 0) {
      view.hideInfoPanel();
    } else {
      // The preview part of the panel is shown only when previewUri is set.
      view.showInfoPanel(previewUri != null);
    }

  }

  private void selectPictures() {

    analytics.trackEvent("Pictures", "Select Picture", "");

    ArrayList<String> resultItems = new ArrayList<>();

    // Converts the Uris to strings in selection order before resetting the view and sending them.
    for (Uri selectedItem : selectedItems) {
      resultItems.add(selectedItem.toString());
    }

    view.resetMedia();

    view.sendResults(resultItems);
  }

}
