/*
 * Assigns AbstractFavoriteAdsFragment's six view fields from the source view by resource ID: the
 * status caption, the two login triggers, the login button, the list and the swipe container.
 * Lookups and casts go through c_2 with a field description for each. unbind clears the same six
 * fields after checking that the binding is still active.
 */
package de.teldetec.kleinanzeigen.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import o2.c_2;

public class AbstractFavoriteAdsFragment_ViewBinding implements Unbinder {
  public AbstractFavoriteAdsFragment target;

  public AbstractFavoriteAdsFragment_ViewBinding(AbstractFavoriteAdsFragment target, View source) {
    this.target = target;

    target.statusCaption = c_2.a(c_2.b(R.id.fragment_myquoka_favorites_status, source, "field 'statusCaption'"), R.id.fragment_myquoka_favorites_status, "field 'statusCaption'", TextView.class);
    // The two login triggers are kept as plain Views with no cast, matching their declared field
    // type.
    target.loginTriggerTop = c_2.b(R.id.fragment_myquoka_login_trigger_top, source, "field 'loginTriggerTop'");
    target.loginTriggerBottom = c_2.b(R.id.fragment_myquoka_login_trigger_bottom, source, "field 'loginTriggerBottom'");
    target.mLoginButton = c_2.a(c_2.b(R.id.fragment_myquoka_favorites_login_button, source, "field 'mLoginButton'"), R.id.fragment_myquoka_favorites_login_button, "field 'mLoginButton'", Button.class);
    target.recyclerView = c_2.a(c_2.b(R.id.fragment_myquoka_favorites_list, source, "field 'recyclerView'"), R.id.fragment_myquoka_favorites_list, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = c_2.a(c_2.b(R.id.swipe_container, source, "field 'mSwipeRefreshLayout'"), R.id.swipe_container, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AbstractFavoriteAdsFragment target = this.target;
    // target is set to null before the fields are cleared, so calling unbind a second time throws
    // IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusCaption = null;
    target.loginTriggerTop = null;
    target.loginTriggerBottom = null;
    target.mLoginButton = null;
    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
