/*
 * ButterKnife binding that looks up the image and description views of an AlbumViewHolder cell and
 * clears them again on unbind.
 */
package de.teldetec.kleinanzeigen.multipicturechooser.presentation.view.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.teldetec.kleinanzeigen.R;

public class AlbumViewHolder_ViewBinding implements Unbinder {
  private AlbumViewHolder target;

  @UiThread
  public AlbumViewHolder_ViewBinding(AlbumViewHolder target, View source) {
    this.target = target;

    // The lookup fails at once if the layout lacks the id or the view has another type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'tvDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumViewHolder target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.tvDescription = null;
  }
}
