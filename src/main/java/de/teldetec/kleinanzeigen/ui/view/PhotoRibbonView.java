/*
 * Runs the add-photo strip of a screen hosted in a Fragment, which shows either a large add button
 * or a horizontal list of the chosen photos, and opens gallery and preview activities to change
 * them. After the views are bound, init wires the buttons and creates the PhotoAdapter. setPhotos
 * then replaces the adapter's URI list, resets the selection and refreshes which controls are
 * visible through updateNewPhotoState. The gallery and the preview are started with the current
 * URIs and maxPicCount. Their results come back as URI strings through handleMediaResult, which
 * feeds setPhotos again.
 */
package de.teldetec.kleinanzeigen.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.gallery.presentation.view.activity.GalleryActivity;
import de.teldetec.kleinanzeigen.gallery.presentation.view.activity.PhotosPreviewActivity;
import de.teldetec.kleinanzeigen.ui.adapter.PhotoAdapter;
import de.teldetec.kleinanzeigen.util.ui.ViewHelper;

import java.util.ArrayList;

/**
 * Wrapper around the add photo ribbon that sets up its views.
 */
public class PhotoRibbonView implements PhotoAdapter.PhotoClickListener {

  /**
   * Used only for the event sent when the preview is opened.
   */
  public final Analytics analytics;
  /**
   * Passed unchanged to both launched activities under the extra "maxPicCount".
   */
  public final int maxPicCount;
  public Unbinder unbinder;

  @BindView(R.id.photo_ribbon_new_photo_large_button) View newPhotoLargeButton;
  @BindView(R.id.photo_ribbon_new_photo_button) View newPhotoButton;
  @BindView(R.id.photo_ribbon_new_photo_group) Group newPhotoGroup;
  @BindView(R.id.photo_ribbon_add_photo_title) TextView addPhotoTitle;
  @BindView(R.id.photo_ribbon_add_photo_images) RecyclerView addPhotoImages;
  @BindView(R.id.photo_ribbon_edit_photo_button) View editPhotoButton;

  public PhotoAdapter photoAdapter;
  /**
   * Taken from the fragment at construction, and it supplies the resources for the adapter, the
   * spacing and the title text.
   */
  public Context context;
  public Fragment fragment;
  public PhotoAddListener listener;

  /**
   * Call back for photo updates.
   */
  public interface PhotoAddListener {

    /**
     * Invoked when photos have been changed.
     */
    void onPhotoAdded();

    /**
     * Invoked when a new photo is requested.
     */
    void onPhotoSelected();
  }

  public PhotoRibbonView(Fragment fragment, Analytics analytics, PhotoAddListener listener, int maxPicCount) {
    this.context = fragment.getContext();
    this.analytics = analytics;
    this.fragment = fragment;
    this.listener = listener;
    this.maxPicCount = maxPicCount;
  }

  //region Load and handle items

  public static ArrayList<String> toUriStrings(ArrayList<Uri> photoArray) {
    // Keeps the input order, so index i of the result is the string form of photoArray index i.
    final ArrayList<String> uriStrings = new ArrayList<>(photoArray.size());
    for (int i = 0; i < photoArray.size(); ++i) {
      uriStrings.add(photoArray.get(i).toString());
    }

    return uriStrings;
  }

  public final void handleMediaResult(Intent data, int resultCode) {
    switch (resultCode) {
      // Parses the returned strings back into URIs and shows them, then opens the gallery again
      // with the same strings.
      case 100: // UPDATE IMAGES
        ArrayList<String> adPhotoUris = data.getStringArrayListExtra("mediaResults.media");
        final ArrayList<Uri> uriList = new ArrayList<>();
        for (String adPhotoUri : adPhotoUris) {
          uriList.add(Uri.parse(adPhotoUri));
        }
        setPhotos(uriList);
        openGallery(adPhotoUris);
        break;
      // -1 is Activity.RESULT_OK, and in this case the listener is told only after the new list is
      // shown.
      case -1:
        ArrayList<String> adPhotoUrisEditedList = data.getStringArrayListExtra("mediaResults.media");
        final ArrayList<Uri> uriListEdited = new ArrayList<>();
        for (String adPhotoUri : adPhotoUrisEditedList) {
          uriListEdited.add(Uri.parse(adPhotoUri));
        }
        setPhotos(uriListEdited);
        listener.onPhotoAdded();
        break;
      default:
        break;
    }
  }

  public final void scrollToPhoto(int position) {
    // Positions outside the adapter's items are ignored, and with an empty adapter every position
    // is ignored.
    if (position < 0 || position >= photoAdapter.getItemCount()) {
      return;
    }

    PhotoAdapter photoAdapter = this.photoAdapter;
    // The highlight moves only when the adapter shows an add button and already has photos, and
    // both items are rebound: moving from 2 to 4 rebinds 4 and then 2. The list scrolls in either
    // case.
    if (photoAdapter.hasAddButton && photoAdapter.photoUris.size() != 0) {
      int previousPosition = photoAdapter.selectedPosition;
      if (position != previousPosition) {
        photoAdapter.selectedPosition = position;
        photoAdapter.notifyItemChanged(position);
        photoAdapter.notifyItemChanged(previousPosition);
      }
    }
    addPhotoImages.scrollToPosition(position);
    updateNewPhotoState();
  }

  public final void openPhotoPreview() {
    if (fragment == null) {
      return;
    }

    // The label is the photo count as text, for example "3" for three photos.
    analytics.trackEvent("Pictures", "Edit Gallery", String.valueOf(photoAdapter.photoUris.size()));

    final Fragment currentFragment = fragment;
    final FragmentActivity currentActivity = currentFragment != null ? currentFragment.getActivity() : null;

    ArrayList<Uri> photoArray = photoAdapter.photoUris;
    ArrayList<String> photoArrayString = toUriStrings(photoArray);

    Intent mediaEditIntent = new Intent(currentActivity, PhotosPreviewActivity.class);
    mediaEditIntent.putStringArrayListExtra("media", photoArrayString);
    mediaEditIntent.putExtra("maxPicCount", maxPicCount);

    // The preview and the gallery are started with the same request code, so the code alone does
    // not tell their results apart.
    fragment.startActivityForResult(mediaEditIntent, 34001);
  }

  public final void openGallery(ArrayList<String> photoArrayString) {
    if (fragment == null) {
      return;
    }

    final Fragment currentFragment = fragment;
    final FragmentActivity currentActivity = currentFragment != null ? currentFragment.getActivity() : null;

    Intent mediaEditIntent = new Intent(currentActivity, GalleryActivity.class);
    mediaEditIntent.putStringArrayListExtra("media", photoArrayString);
    mediaEditIntent.putExtra("maxPicCount", maxPicCount);

    fragment.startActivityForResult(mediaEditIntent, 34001);
  }

  //endregion

  //region Set up views

  public final void updateNewPhotoState() {
    // The item count alone picks between the empty layout and the filled layout, and the Group
    // hides or shows all of its referenced views at once.
    int numberOfPhotos = photoAdapter.getItemCount();
    if (numberOfPhotos == 0) {
      newPhotoGroup.setVisibility(View.VISIBLE);
      ViewHelper.setViewVisibility(View.GONE, addPhotoTitle, addPhotoImages, editPhotoButton);
    } else {
      newPhotoGroup.setVisibility(View.GONE);
      ViewHelper.setViewVisibility(View.VISIBLE, addPhotoTitle, addPhotoImages, editPhotoButton);
      // The count is passed twice, once to pick the plural form and once as the format argument,
      // so one photo gives the singular text with 1 in it.
      addPhotoTitle.setText(context.getResources().getQuantityString(R.plurals.photo_ribbon_add_photo_title_format,
          numberOfPhotos, numberOfPhotos));
    }
  }

  /**
   * Call this after the views are bound and before setPhotos, scrollToPhoto or
   * updateNewPhotoState, because all of them read photoAdapter, which is null until this point.
   */
  public final void init() {
    // Both add buttons pass the photos already in the ribbon to the gallery.
    newPhotoLargeButton.setOnClickListener(v -> {
      listener.onPhotoSelected();
      openGallery(toUriStrings(photoAdapter.photoUris));
    });
    newPhotoButton.setOnClickListener(v -> {
      listener.onPhotoSelected();
      openGallery(toUriStrings(photoAdapter.photoUris));
    });
    editPhotoButton.setOnClickListener(v -> {
      listener.onPhotoSelected();
      openPhotoPreview();
    });

    // The adapter gets this object as its photo click listener.
    photoAdapter = new PhotoAdapter(context.getResources(), this);

    LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    addPhotoImages.setLayoutManager(layoutManager);
    // The spacing values come from dimension resources, and ItemSpacingDecoration decides which
    // items get which value.
    addPhotoImages.addItemDecoration(new ItemSpacingDecoration(
        context.getResources().getDimensionPixelOffset(R.dimen.photo_item_padding),
        context.getResources().getDimensionPixelOffset(R.dimen.photo_item_offset_border)));
    addPhotoImages.setAdapter(photoAdapter);
  }

  /**
   * Sets the available photos on this ribbon, replacing any previously set photos.
   */
  public final void setPhotos(ArrayList<Uri> photos) {
    // A null or empty list takes the else branch and clears the ribbon.
    if (photos != null && photos.size() != 0) {
      PhotoAdapter photoAdapter = this.photoAdapter;
      // The diff is worked out before the adapter's list changes and is dispatched only after the
      // list is refilled, which is the order DiffUtil needs to carry RecyclerView from the old
      // contents to the new.
      DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(photoAdapter.new PhotoDiffCallback(photos));
      int previousPosition = photoAdapter.selectedPosition;
      ArrayList<Uri> currentPhotos = photoAdapter.photoUris;
      currentPhotos.clear();
      currentPhotos.addAll(photos);
      diffResult.dispatchUpdatesTo(photoAdapter);
      // The selection always resets to the first photo. If it was elsewhere, position 0 and the
      // old selected item's new position are rebound, so a selected item at 3 that moved to 1
      // rebinds 0 and 1. An item that was removed yields NO_POSITION and is skipped.
      photoAdapter.selectedPosition = 0;
      if (previousPosition != 0) {
        photoAdapter.notifyItemChanged(0);
        int previousNewPosition = diffResult.convertOldPositionToNew(previousPosition);
        if (previousNewPosition != DiffUtil.DiffResult.NO_POSITION) {
          photoAdapter.notifyItemChanged(previousNewPosition);
        }
      }
      addPhotoImages.scrollToPosition(0);
      updateNewPhotoState();
    } else {
      PhotoAdapter photoAdapter = this.photoAdapter;
      ArrayList<Uri> currentPhotos = photoAdapter.photoUris;
      // The old size is read before clearing, so the removal covers every former item: with 4
      // photos, positions 0 to 3 are removed.
      int removedCount = currentPhotos.size();
      currentPhotos.clear();
      photoAdapter.notifyItemRangeRemoved(0, removedCount);
      updateNewPhotoState();
    }
  }

  /**
   * Decorates RecyclerView items with a consistent spacing, between items and around the edge.
   */
  public static final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * This gap is applied on both sides of an inner item, so two neighbours end up two times
     * spacing apart.
     */
    public final int spacing;
    /**
     * This gap is applied only on the outer side of the first item and the last item.
     */
    public final int edgeSpacing;

    public ItemSpacingDecoration(int itemSpacing, int edgeSpacing) {
      spacing = itemSpacing;
      this.edgeSpacing = edgeSpacing;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
      final int itemPosition = parent.getChildAdapterPosition(view);

      // Set left and right spacings appropriately to get an edge and general spacing
      rect.left = itemPosition == 0 ? edgeSpacing : spacing;
      // With spacing 8 and edge 16 over three items, item 0 gets 16 on the left and 8 on the
      // right, item 1 gets 8 and 8, and item 2 gets 8 and 16. A single item gets 16 on both sides.
      rect.right = itemPosition == state.getItemCount() - 1 ? edgeSpacing : spacing;
    }
  }
  //endregion

}
