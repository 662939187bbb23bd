/*
 * Connects FavoriteAdsFragment's six view fields to the views of an inflated layout, and releases
 * them again. The constructor looks up each id in the given root view and assigns the result, and
 * unbind sets the same six fields back to null. FavoriteAdsFragment gets an Unbinder from
 * ButterKnife.bind in onCreateView and calls unbind in onDestroyView, so the fragment holds no
 * views between those two points.
 */
package de.teldetec.kleinanzeigen.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.teldetec.kleinanzeigen.R;

public class FavoriteAdsFragment_ViewBinding implements Unbinder {
  private FavoriteAdsFragment target;

  public FavoriteAdsFragment_ViewBinding(FavoriteAdsFragment target, View source) {
    this.target = target;

    // The findRequiredView methods throw an IllegalStateException naming the field when the id is
    // missing from the layout, so a missing view fails at bind time rather than later.
    target.statusCaption = Utils.findRequiredViewAsType(source, R.id.fragment_myquoka_favorites_status, "field 'statusCaption'", TextView.class);
    target.loginTriggerTop = Utils.findRequiredView(source, R.id.fragment_myquoka_login_trigger_top, "field 'loginTriggerTop'");
    target.loginTriggerBottom = Utils.findRequiredView(source, R.id.fragment_myquoka_login_trigger_bottom, "field 'loginTriggerBottom'");
    target.mLoginButton = Utils.findRequiredViewAsType(source, R.id.fragment_myquoka_favorites_login_button, "field 'mLoginButton'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_myquoka_favorites_list, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FavoriteAdsFragment target = this.target;
    // target is cleared first, so a second unbind call throws.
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
