/*
 * Finds the view with id image in the holder's item view and assigns it to imageView; unbind
 * clears it once, and a second unbind throws.
 */
package de.teldetec.kleinanzeigen.multipicturechooser.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.teldetec.kleinanzeigen.R;

/**
 * Binds the image view of PictureViewHolder; CheckboxPictureViewHolder_ViewBinding builds on it.
 */
public class PictureViewHolder_ViewBinding implements Unbinder {
  private PictureViewHolder target;

  @UiThread
  public PictureViewHolder_ViewBinding(PictureViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType combines the lookup and the type check, so a missing view or one that
    // is not an ImageView fails here.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
