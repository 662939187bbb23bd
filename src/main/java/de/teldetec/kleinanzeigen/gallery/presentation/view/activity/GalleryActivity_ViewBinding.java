/*
 * Binds the views of a GalleryActivity layout to that activity's fields, and clears them again.
 * The constructor looks up each id in the given source view, and casts the toolbar, the two titles
 * and the preview image to their field types. unbind drops the target and then nulls the same
 * eleven fields, so it can run only once per binding.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.Utils;

public class GalleryActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses null here to detect a repeated
   * call.
   */
  public GalleryActivity target;

  public GalleryActivity_ViewBinding(GalleryActivity target, View source) {
    this.target = target;

    // The description string names the field in ButterKnife's error when the id is missing or the
    // view has a different type.
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.full_screen_toolbar, "field 'toolbar'"),
        R.id.full_screen_toolbar, "field 'toolbar'", Toolbar.class);
    // Plain View fields need no cast, so only the required lookup is done.
    target.galleryInfoLayout = Utils.findRequiredView(source, R.id.gallery_info_layout, "field 'galleryInfoLayout'");
    target.galleryInfoAnimationLayout = Utils.findRequiredView(source, R.id.gallery_info_layout_animation,
        "field 'galleryInfoAnimationLayout'");
    target.galleryInfoTitle = Utils.castView(Utils.findRequiredView(source, R.id.gallery_info_title, "field 'galleryInfoTitle'"),
        R.id.gallery_info_title, "field 'galleryInfoTitle'", TextView.class);
    target.galleryInfoAnimationTitle = Utils.castView(Utils.findRequiredView(source, R.id.gallery_info_title_animation,
        "field 'galleryInfoAnimationTitle'"), R.id.gallery_info_title_animation,
        "field 'galleryInfoAnimationTitle'", TextView.class);
    target.galleryInfoPreview = Utils.castView(Utils.findRequiredView(source, R.id.gallery_info_preview, "field 'galleryInfoPreview'"),
        R.id.gallery_info_preview, "field 'galleryInfoPreview'", ImageView.class);
    target.galleryInfoPreviewOffset = Utils.findRequiredView(source, R.id.gallery_info_preview_offset, "field 'galleryInfoPreviewOffset'");
    target.bottomSheetScrim = Utils.findRequiredView(source, R.id.gallery_bottom_sheet_scrim, "field 'bottomSheetScrim'");
    target.bottomSheetLayout = Utils.findRequiredView(source, R.id.gallery_bottom_sheet_layout, "field 'bottomSheetLayout'");
    target.bottomSheetSliderIndicator = Utils.findRequiredView(source, R.id.gallery_bottom_sheet_slider_indicator,
        "field 'bottomSheetSliderIndicator'");
    target.bottomSheetSaveButton = Utils.findRequiredView(source, R.id.gallery_bottom_sheet_save_button, "field 'bottomSheetSaveButton'");
  }

  @Override
  public final void unbind() {
    GalleryActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the activity drop its references to the view hierarchy.
    target.toolbar = null;
    target.galleryInfoLayout = null;
    target.galleryInfoAnimationLayout = null;
    target.galleryInfoTitle = null;
    target.galleryInfoAnimationTitle = null;
    target.galleryInfoPreview = null;
    target.galleryInfoPreviewOffset = null;
    target.bottomSheetScrim = null;
    target.bottomSheetLayout = null;
    target.bottomSheetSliderIndicator = null;
    target.bottomSheetSaveButton = null;
  }
}
