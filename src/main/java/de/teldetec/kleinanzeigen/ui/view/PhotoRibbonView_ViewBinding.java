package de.teldetec.kleinanzeigen.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import binding.ViewBinder;

public class PhotoRibbonView_ViewBinding implements Unbinder {
  public PhotoRibbonView target;

  public PhotoRibbonView_ViewBinding(PhotoRibbonView target, View source) {
    this.target = target;

    target.newPhotoLargeButton = ViewBinder.findRequiredView(R.id.photo_ribbon_new_photo_large_button, source, "field 'newPhotoLargeButton'");
    target.newPhotoButton = ViewBinder.findRequiredView(R.id.photo_ribbon_new_photo_button, source, "field 'newPhotoButton'");
    target.newPhotoGroup = ViewBinder.castView(ViewBinder.findRequiredView(R.id.photo_ribbon_new_photo_group, source, "field 'newPhotoGroup'"), R.id.photo_ribbon_new_photo_group, "field 'newPhotoGroup'", Group.class);
    target.addPhotoTitle = ViewBinder.castView(ViewBinder.findRequiredView(R.id.photo_ribbon_add_photo_title, source, "field 'addPhotoTitle'"), R.id.photo_ribbon_add_photo_title, "field 'addPhotoTitle'", TextView.class);
    target.addPhotoImages = ViewBinder.castView(ViewBinder.findRequiredView(R.id.photo_ribbon_add_photo_images, source, "field 'addPhotoImages'"), R.id.photo_ribbon_add_photo_images, "field 'addPhotoImages'", RecyclerView.class);
    target.editPhotoButton = ViewBinder.findRequiredView(R.id.photo_ribbon_edit_photo_button, source, "field 'editPhotoButton'");
  }

  @Override
  public void unbind() {
    PhotoRibbonView target = this.target;
    // Unbinding works only once: target is cleared first, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, setUpViews, updateNewPhotoState and any other method that touches these views
    // throw NullPointerException.
    target.newPhotoLargeButton = null;
    target.newPhotoButton = null;
    target.newPhotoGroup = null;
    target.addPhotoTitle = null;
    target.addPhotoImages = null;
    target.editPhotoButton = null;
  }
}
