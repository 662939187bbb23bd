/*
 * Binds the five views of InboxListFragment's layout to its fields and clears them on unbind.
 * findRequiredView throws if an id is missing from the inflated layout.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view.fragment;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.Utils;

public class InboxListFragment_ViewBinding implements Unbinder {
  public InboxListFragment target;

  public InboxListFragment_ViewBinding(InboxListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.swipe_container, "field 'swipeRefreshLayout'"), R.id.swipe_container, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.loginButton = Utils.castView(Utils.findRequiredView(source, R.id.btn_login, "field 'loginButton'"), R.id.btn_login, "field 'loginButton'", Button.class);
    target.loginGroup = Utils.castView(Utils.findRequiredView(source, R.id.login_group, "field 'loginGroup'"), R.id.login_group, "field 'loginGroup'", Group.class);
    // The progress overlay is kept as a plain View, so no cast is needed.
    target.progressBarLayout = Utils.findRequiredView(source, R.id.progress_bar_overlay, "field 'progressBarLayout'");
  }

  @Override
  public void unbind() {
    InboxListFragment target = this.target;
    // Unbinding twice throws, so each bind must be undone exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second call fails at the check above.
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.loginButton = null;
    target.loginGroup = null;
    target.progressBarLayout = null;
  }
}
