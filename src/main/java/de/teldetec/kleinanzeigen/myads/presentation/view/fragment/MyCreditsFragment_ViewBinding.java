/*
 * Looks up the fragment's list and pull-to-refresh container in its inflated view, writes them
 * into the fragment's fields, and clears those fields again on unbind. The constructor needs a
 * view that already holds both ids. unbind may run only once per binding.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.Utils;

/**
 * Binds MyCreditsFragment's view fields by id (fragment_my_credits). Both views are required.
 */
public class MyCreditsFragment_ViewBinding implements Unbinder {
    public MyCreditsFragment target;

    public MyCreditsFragment_ViewBinding(MyCreditsFragment target, View source) {
        this.target = target;
        // findRequiredView throws when the id is not under source, and castView throws when the
        // view found has another type; the quoted field name is what both messages report.
        target.mListView = Utils.castView(Utils.findRequiredView(source, R.id.recycler_view, "field 'mListView'"), R.id.recycler_view, "field 'mListView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.swipe_container, "field 'mSwipeRefreshLayout'"), R.id.swipe_container, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public final void unbind() {
        // The target is copied to a local and the field is nulled before the views are cleared, so
        // a second unbind reaches the null check and throws.
        MyCreditsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mListView = null;
        target.mSwipeRefreshLayout = null;
    }
}
