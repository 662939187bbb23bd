package de.teldetec.kleinanzeigen.search.presentation.view.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.contacts2.PreferenceStore;
import app.tracking2.AnalyticsTracker;
import app.util.AppUtils;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.main.presentation.view.AbstractMainActivity;
import de.teldetec.kleinanzeigen.search.presentation.view.fragment.DetailQuickSearchFragment;

import network.NetworkHelper;

import search.presentation.QuickSearchController;

/**
 * Starts a search when the keyboard's search action fires. Any other action returns false so the
 * default handling applies.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final DetailQuickSearchActivity activity;

    public SearchEditorActionListener(DetailQuickSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            final String query = v.getText().toString();
            AppUtils.hideKeyboard(activity.etQuery);
            // Same lazy lookup as in the text watcher. A prefilled query can be submitted before
            // any text change has cached the fragment.
            if (activity.fragment == null) {
                activity.fragment = (DetailQuickSearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.act_detail_quick_search_fragment);
            }
            QuickSearchController presenter = activity.fragment.presenter;
            PreferenceStore store = presenter.store;
            // The store is reset and cleared before the query is written. setQuery takes the
            // selected index, which each new query of two or more characters sets to 0.
            store.reset();
            store.clear();
            store.setQuery(presenter.selectedIndex, query);
            String screenName = store.getScreenName();
            AnalyticsTracker tracker = presenter.tracker;
            tracker.trackPage(screenName);
            // The event label is "Keyword" followed by the store's description.
            tracker.trackEvent("Search", "Search execution", "Keyword" + NetworkHelper.describe(store));
            presenter.onSearchExecuted();
            ((DetailQuickSearchFragment) presenter.view).host.onLocationRequested();
            AbstractMainActivity.openSearchResults(((DetailQuickSearchFragment) presenter.view).getActivity());
            // true marks the action as handled.
            return true;
        } else {
            return false;
        }
    }

}
