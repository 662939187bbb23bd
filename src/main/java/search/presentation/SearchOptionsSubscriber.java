/*
 * Observer that takes an emitted ItemPage and hands its items to the quick-search fragment's
 * adapter as savedSearches, then calls d() on the adapter. presenter.view must be a
 * DetailQuickSearchFragment, or the cast fails.
 */
package search.presentation;

import de.teldetec.kleinanzeigen.search.presentation.view.adapter.DetailQuickSearchAdapter;
import de.teldetec.kleinanzeigen.search.presentation.view.fragment.DetailQuickSearchFragment;

import java.util.List;

import app.paging.ItemPage;
import app.rx.Observer;
import app.search4.SavedSearch;

public final class SearchOptionsSubscriber implements Observer {

    public final QuickSearchController presenter;

    public SearchOptionsSubscriber(final QuickSearchController presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted() {
        // Ignore
    }

    @Override
    public final void onNext(final Object value) {
        final ItemPage page = (ItemPage) value;
        final List<SavedSearch> items = page.items;
        final DetailQuickSearchFragment fragment = (DetailQuickSearchFragment) presenter.view;
        // A page with no items keeps the saved searches already shown and skips d().
        if (!items.isEmpty()) {
            final DetailQuickSearchAdapter adapter = fragment.adapter;
            adapter.savedSearches = items;
            adapter.d();
        }
    }

    @Override
    public final void onError(final Throwable error) {
        // Errors leave the adapter and the saved searches it holds unchanged.
        error.getMessage();
    }

}
