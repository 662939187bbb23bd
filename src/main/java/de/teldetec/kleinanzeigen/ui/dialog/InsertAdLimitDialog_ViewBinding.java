/*
 * Fills InsertAdLimitDialog's view fields from the source view by ID: the container, the status
 * bar background, the toolbar, the terms text and the search button. The lookups use ButterKnife's
 * required-view helpers, so a missing view or a view of the wrong type throws. unbind nulls the
 * same five fields and can run only once per binding.
 */
package de.teldetec.kleinanzeigen.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.ui.view.IconButton;

import butterknife.internal.Utils;

public class InsertAdLimitDialog_ViewBinding implements Unbinder {
  public InsertAdLimitDialog target;

  public InsertAdLimitDialog_ViewBinding(InsertAdLimitDialog target, View source) {
    this.target = target;

    // The container and the status bar background are stored as plain Views with no cast, so any
    // view type with these IDs is accepted.
    target.rootLayout = Utils.findRequiredView(source, R.id.dialog_insert_ad_limit_content_container, "field 'rootLayout'");
    target.statusBarBackground = Utils.findRequiredView(source, R.id.full_screen_status_bar_background, "field 'statusBarBackground'");
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.full_screen_toolbar, "field 'toolbar'"), R.id.full_screen_toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTerms = Utils.castView(Utils.findRequiredView(source, R.id.dialog_insert_ad_limit_terms, "field 'tvTerms'"), R.id.dialog_insert_ad_limit_terms, "field 'tvTerms'", TextView.class);
    target.btnSearch = Utils.castView(Utils.findRequiredView(source, R.id.dialog_insert_ad_search, "field 'btnSearch'"), R.id.dialog_insert_ad_search, "field 'btnSearch'", IconButton.class);
  }

  @Override
  public void unbind() {
    InsertAdLimitDialog target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.statusBarBackground = null;
    target.toolbar = null;
    target.tvTerms = null;
    target.btnSearch = null;
  }
}
