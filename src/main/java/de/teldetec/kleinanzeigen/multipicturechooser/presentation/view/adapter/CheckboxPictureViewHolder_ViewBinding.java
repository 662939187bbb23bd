/*
 * Extends the picture cell binding with the checkbox view: the parent binds the shared image view
 * first, then the checkbox is looked up.
 */
package de.teldetec.kleinanzeigen.multipicturechooser.presentation.view.adapter;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import de.teldetec.kleinanzeigen.R;

public class CheckboxPictureViewHolder_ViewBinding extends PictureViewHolder_ViewBinding {
  private CheckboxPictureViewHolder target;

  @UiThread
  public CheckboxPictureViewHolder_ViewBinding(CheckboxPictureViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", ImageView.class);
  }

  @Override
  public void unbind() {
    CheckboxPictureViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears its own field before the parent clears the inherited ones; calling unbind twice
    // throws.
    target.checkbox = null;

    super.unbind();
  }
}
