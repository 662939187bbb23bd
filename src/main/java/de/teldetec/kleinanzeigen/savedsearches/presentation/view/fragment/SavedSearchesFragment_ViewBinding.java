package de.teldetec.kleinanzeigen.savedsearches.presentation.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import binding.ViewBinder;

/**
 * Assigns the five fragment views. onDestroyView calls unbind through the fragment's stored
 * Unbinder.
 */
public class SavedSearchesFragment_ViewBinding implements Unbinder {

    public SavedSearchesFragment target;

    public SavedSearchesFragment_ViewBinding(SavedSearchesFragment target, View source) {
        this.target = target;

        // The swipe layout and the list must have exactly these types in the fragment layout. The
        // other three views stay plain View.
        target.refreshLayout = ViewBinder.castView(ViewBinder.findView(R.id.saved_searches_swipe, source, "field 'refreshLayout'"), R.id.saved_searches_swipe, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = ViewBinder.castView(ViewBinder.findView(R.id.saved_searches_list, source, "field 'recyclerView'"), R.id.saved_searches_list, "field 'recyclerView'", RecyclerView.class);
        target.loginStateLayout = ViewBinder.findView(R.id.saved_searches_login_state, source, "field 'loginStateLayout'");
        target.emptyStateLayout = ViewBinder.findView(R.id.saved_searches_empty_state, source, "field 'emptyStateLayout'");
        target.loginButton = ViewBinder.findView(R.id.saved_searches_login_button, source, "field 'loginButton'");
    }

    @Override
    public final void unbind() {
        SavedSearchesFragment target = this.target;
        // Throws if unbound twice, for example when onDestroyView runs again without a new
        // onCreateView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets a destroyed view tree be released while the fragment itself
        // lives on.
        target.refreshLayout = null;
        target.recyclerView = null;
        target.loginStateLayout = null;
        target.emptyStateLayout = null;
        target.loginButton = null;
    }
}
