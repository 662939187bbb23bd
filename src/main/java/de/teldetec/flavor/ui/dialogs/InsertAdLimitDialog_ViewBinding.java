/*
 * ButterKnife binding that looks up the dialog's five annotated views in the inflated layout and
 * assigns them to its fields. unbind clears those fields again and may only run once.
 */
package de.teldetec.flavor.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.ui.view.IconButton;

public class InsertAdLimitDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private InsertAdLimitDialog target;

  @UiThread
  public InsertAdLimitDialog_ViewBinding(InsertAdLimitDialog target, View source) {
    this.target = target;

    // The required lookups throw when an id is missing from the layout, and the message names the
    // field; the typed variants also check the view's class.
    target.rootLayout = Utils.findRequiredView(source, R.id.dialog_insert_ad_limit_content_container, "field 'rootLayout'");
    target.statusBarBackground = Utils.findRequiredView(source, R.id.full_screen_status_bar_background, "field 'statusBarBackground'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.full_screen_toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTerms = Utils.findRequiredViewAsType(source, R.id.dialog_insert_ad_limit_terms, "field 'tvTerms'", TextView.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.dialog_insert_ad_search, "field 'btnSearch'", IconButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsertAdLimitDialog target = this.target;
    // A second unbind call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the dialog holding no references to the unbound views.
    target.rootLayout = null;
    target.statusBarBackground = null;
    target.toolbar = null;
    target.tvTerms = null;
    target.btnSearch = null;
  }
}
