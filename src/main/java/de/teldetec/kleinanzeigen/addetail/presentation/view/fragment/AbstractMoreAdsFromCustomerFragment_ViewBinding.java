/*
 * Attaches the customer-ads fragment's six view fields by id from its inflated layout and clears
 * them again on unbind. findRequiredView fails when an id is missing and castView fails when a
 * view has the wrong type, so a layout mismatch surfaces at bind time. Unbind works once: the
 * binding drops its fragment reference, so a second call throws IllegalStateException.
 */
package de.teldetec.kleinanzeigen.addetail.presentation.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.Utils;

public class AbstractMoreAdsFromCustomerFragment_ViewBinding implements Unbinder {
  public AbstractMoreAdsFromCustomerFragment fragment;

  public AbstractMoreAdsFromCustomerFragment_ViewBinding(AbstractMoreAdsFromCustomerFragment fragment,
      View source) {
    this.fragment = fragment;
    // rootLayout and statusBarBackground are plain View fields, so they need no cast.
    fragment.rootLayout = Utils.findRequiredView(source, R.id.customer_ads_root_layout, "field 'rootLayout'");
    fragment.statusBarBackground = Utils.findRequiredView(source, R.id.full_screen_status_bar_background, "field 'statusBarBackground'");
    fragment.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.full_screen_toolbar, "field 'toolbar'"), R.id.full_screen_toolbar, "field 'toolbar'", Toolbar.class);
    fragment.swipeView = Utils.castView(Utils.findRequiredView(source, R.id.swipe_container, "field 'swipeView'"), R.id.swipe_container, "field 'swipeView'", SwipeRefreshLayout.class);
    fragment.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    fragment.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public final void unbind() {
    AbstractMoreAdsFromCustomerFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // Nulling the fields releases the fragment's references to the views it no longer shows.
    fragment.rootLayout = null;
    fragment.statusBarBackground = null;
    fragment.toolbar = null;
    fragment.swipeView = null;
    fragment.recyclerView = null;
    fragment.progressBar = null;
  }
}
