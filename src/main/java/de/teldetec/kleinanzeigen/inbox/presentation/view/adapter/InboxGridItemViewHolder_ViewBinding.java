/*
 * Sets the view holder's imageView to the view with id image inside the row; unbind sets it back
 * to null once, and a second unbind throws.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.teldetec.kleinanzeigen.R;

/**
 * Binds the image of row_inbox_grid_item.
 */
public class InboxGridItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the binding as cleared.
   */
  private InboxGridItemViewHolder target;

  public InboxGridItemViewHolder_ViewBinding(InboxGridItemViewHolder target, View source) {
    this.target = target;
    // Fails at bind time if the row has no view with this id or that view is not an ImageView.
    target.imageView = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'imageView'"), R.id.image, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    InboxGridItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
