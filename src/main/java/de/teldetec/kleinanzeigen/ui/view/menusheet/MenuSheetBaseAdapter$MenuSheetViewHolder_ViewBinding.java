/*
 * Links the three views of one menu row to the fields of a MenuSheetViewHolder, and releases those
 * links again on unbind.
 */
package de.teldetec.kleinanzeigen.ui.view.menusheet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

public class MenuSheetBaseAdapter$MenuSheetViewHolder_ViewBinding implements Unbinder {
  public MenuSheetBaseAdapter.MenuSheetViewHolder target;

  /**
   * findRequiredView throws if an id is absent from the row layout, and castView throws if the
   * found view has another type. The quoted field names appear only in those error messages.
   */
  public MenuSheetBaseAdapter$MenuSheetViewHolder_ViewBinding(MenuSheetBaseAdapter.MenuSheetViewHolder target,
      View source) {
    this.target = target;

    target.icon = Utils.castView(Utils.findRequiredView(source, R.id.row_menu_sheet_icon, "field 'icon'"), R.id.row_menu_sheet_icon, "field 'icon'", ImageView.class);
    target.captionText = Utils.castView(Utils.findRequiredView(source, R.id.row_menu_sheet_caption, "field 'captionText'"), R.id.row_menu_sheet_caption, "field 'captionText'", TextView.class);
    target.descriptionText = Utils.castView(Utils.findRequiredView(source, R.id.row_menu_sheet_description, "field 'descriptionText'"), R.id.row_menu_sheet_description, "field 'descriptionText'", TextView.class);
  }

  /**
   * unbind is one-shot: it clears the target first, so a second call throws IllegalStateException
   * instead of clearing the fields twice.
   */
  @Override
  public final void unbind() {
    MenuSheetBaseAdapter.MenuSheetViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.captionText = null;
    target.descriptionText = null;
  }
}
