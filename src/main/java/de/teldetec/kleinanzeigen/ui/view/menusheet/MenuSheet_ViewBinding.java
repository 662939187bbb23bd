/*
 * Links the toolbar, title, close button, slider indicator and list views of a MenuSheet to its
 * fields, and releases those links again on unbind. A view missing from the layout makes the
 * constructor throw.
 */
package de.teldetec.kleinanzeigen.ui.view.menusheet;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

public class MenuSheet_ViewBinding implements Unbinder {
  public MenuSheet target;

  public MenuSheet_ViewBinding(MenuSheet target, View source) {
    this.target = target;

    // toolbar, closeButton and sliderIndicator are declared as plain View, so they need no
    // castView. titleText and recyclerView are checked against their declared types.
    target.toolbar = Utils.findRequiredView(source, R.id.menu_sheet_toolbar, "field 'toolbar'");
    target.titleText = Utils.castView(Utils.findRequiredView(source, R.id.menu_sheet_title_text, "field 'titleText'"), R.id.menu_sheet_title_text, "field 'titleText'", TextView.class);
    target.closeButton = Utils.findRequiredView(source, R.id.menu_sheet_toolbar_close_button, "field 'closeButton'");
    target.sliderIndicator = Utils.findRequiredView(source, R.id.menu_sheet_slider_indicator, "field 'sliderIndicator'");
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.menu_sheet_list, "field 'recyclerView'"), R.id.menu_sheet_list, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * unbind is one-shot: it clears the target first, so a second call throws IllegalStateException
   * instead of clearing the fields twice.
   */
  @Override
  public final void unbind() {
    MenuSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleText = null;
    target.closeButton = null;
    target.sliderIndicator = null;
    // After unbind these fields are null, so the callback and show listener, which read them, must
    // not run on this sheet any more.
    target.recyclerView = null;
  }
}
