/*
 * Connects the five @BindView fields of SavedSearchesFragment to views in its layout; the Unbinder
 * returned in onCreateView is what onDestroyView later calls.
 */
package de.teldetec.kleinanzeigen.savedsearches.presentation.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.Utils;

public class SavedSearchesFragment_ViewBinding implements Unbinder {

    public SavedSearchesFragment target;

    public SavedSearchesFragment_ViewBinding(SavedSearchesFragment target, View source) {
        this.target = target;

        // A missing id throws IllegalStateException naming the field, and the two castView calls
        // also throw when the swipe layout or list has another type.
        target.refreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.saved_searches_swipe, "field 'refreshLayout'"), R.id.saved_searches_swipe, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.saved_searches_list, "field 'recyclerView'"), R.id.saved_searches_list, "field 'recyclerView'", RecyclerView.class);
        target.loginStateLayout = Utils.findRequiredView(source, R.id.saved_searches_login_state, "field 'loginStateLayout'");
        target.emptyStateLayout = Utils.findRequiredView(source, R.id.saved_searches_empty_state, "field 'emptyStateLayout'");
        target.loginButton = Utils.findRequiredView(source, R.id.saved_searches_login_button, "field 'loginButton'");
    }

    @Override
    public final void unbind() {
        SavedSearchesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind throw; the fragment's view methods must not
        // run after this, as their fields become null.
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.loginStateLayout = null;
        target.emptyStateLayout = null;
        target.loginButton = null;
    }
}
