package de.teldetec.kleinanzeigen.ui.view.menusheet;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import binding.ViewBinder;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

/**
 * Binds the sheet's toolbar, title, close button, slider indicator and list into the fragment's
 * fields by id.
 */
public class MenuSheet_ViewBinding implements Unbinder {
  public MenuSheet target;

  public MenuSheet_ViewBinding(MenuSheet target, View source) {
    this.target = target;

    target.toolbar = ViewBinder.findRequiredView(R.id.menu_sheet_toolbar, source, "field 'toolbar'");
    target.titleText = ViewBinder.castView(ViewBinder.findRequiredView(R.id.menu_sheet_title_text, source, "field 'titleText'"), R.id.menu_sheet_title_text, "field 'titleText'", TextView.class);
    target.closeButton = ViewBinder.findRequiredView(R.id.menu_sheet_toolbar_close_button, source, "field 'closeButton'");
    target.sliderIndicator = ViewBinder.findRequiredView(R.id.menu_sheet_slider_indicator, source, "field 'sliderIndicator'");
    target.recyclerView = ViewBinder.castView(ViewBinder.findRequiredView(R.id.menu_sheet_list, source, "field 'recyclerView'"), R.id.menu_sheet_list, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * Unbinding works once: a second call throws IllegalStateException because target is already
   * null.
   */
  @Override
  public final void a() {
    MenuSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so any callback still reaching them gets
    // null.
    target.toolbar = null;
    target.titleText = null;
    target.closeButton = null;
    target.sliderIndicator = null;
    target.recyclerView = null;
  }
}
