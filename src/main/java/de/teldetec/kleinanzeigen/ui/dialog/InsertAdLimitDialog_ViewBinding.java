package de.teldetec.kleinanzeigen.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.ui.view.IconButton;

import o2.c_2;

/**
 * Assigns the dialog's five view fields from the inflated view. rootLayout and statusBarBackground
 * are kept as plain views; the others also pass their expected class.
 */
public class InsertAdLimitDialog_ViewBinding implements Unbinder {
  public InsertAdLimitDialog target;

  public InsertAdLimitDialog_ViewBinding(InsertAdLimitDialog target, View source) {
    this.target = target;

    target.rootLayout = c_2.b(R.id.dialog_insert_ad_limit_content_container, source, "field 'rootLayout'");
    target.statusBarBackground = c_2.b(R.id.full_screen_status_bar_background, source, "field 'statusBarBackground'");
    target.toolbar = c_2.a(c_2.b(R.id.full_screen_toolbar, source, "field 'toolbar'"), R.id.full_screen_toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTerms = c_2.a(c_2.b(R.id.dialog_insert_ad_limit_terms, source, "field 'tvTerms'"), R.id.dialog_insert_ad_limit_terms, "field 'tvTerms'", TextView.class);
    target.btnSearch = c_2.a(c_2.b(R.id.dialog_insert_ad_search, source, "field 'btnSearch'"), R.id.dialog_insert_ad_search, "field 'btnSearch'", IconButton.class);
  }

  @Override
  public void unbind() {
    InsertAdLimitDialog target = this.target;
    // Unbind can run only once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.statusBarBackground = null;
    target.toolbar = null;
    target.tvTerms = null;
    target.btnSearch = null;
  }
}
