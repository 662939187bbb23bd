/*
 * Looks up the six photo-ribbon views in a source view and writes them into the fields of a
 * PhotoRibbonView, then clears those fields again on unbind. Each lookup throws if its id is
 * missing, and the typed ones also throw on a class mismatch. This binding must succeed before
 * PhotoRibbonView.init uses the fields.
 */
package de.teldetec.kleinanzeigen.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.Utils;

public class PhotoRibbonView_ViewBinding implements Unbinder {
  public PhotoRibbonView target;

  public PhotoRibbonView_ViewBinding(PhotoRibbonView target, View source) {
    this.target = target;

    // Plain View fields need only the lookup, while the Group, TextView and RecyclerView fields
    // also go through castView.
    target.newPhotoLargeButton = Utils.findRequiredView(source, R.id.photo_ribbon_new_photo_large_button, "field 'newPhotoLargeButton'");
    target.newPhotoButton = Utils.findRequiredView(source, R.id.photo_ribbon_new_photo_button, "field 'newPhotoButton'");
    target.newPhotoGroup = Utils.castView(Utils.findRequiredView(source, R.id.photo_ribbon_new_photo_group, "field 'newPhotoGroup'"), R.id.photo_ribbon_new_photo_group, "field 'newPhotoGroup'", Group.class);
    target.addPhotoTitle = Utils.castView(Utils.findRequiredView(source, R.id.photo_ribbon_add_photo_title, "field 'addPhotoTitle'"), R.id.photo_ribbon_add_photo_title, "field 'addPhotoTitle'", TextView.class);
    target.addPhotoImages = Utils.castView(Utils.findRequiredView(source, R.id.photo_ribbon_add_photo_images, "field 'addPhotoImages'"), R.id.photo_ribbon_add_photo_images, "field 'addPhotoImages'", RecyclerView.class);
    target.editPhotoButton = Utils.findRequiredView(source, R.id.photo_ribbon_edit_photo_button, "field 'editPhotoButton'");
  }

  @Override
  public void unbind() {
    PhotoRibbonView target = this.target;
    // A second unbind fails here because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newPhotoLargeButton = null;
    target.newPhotoButton = null;
    target.newPhotoGroup = null;
    target.addPhotoTitle = null;
    target.addPhotoImages = null;
    target.editPhotoButton = null;
  }
}
