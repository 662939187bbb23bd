/*
 * Observer that puts an emitted list into the quick-search fragment's adapter as lastSearches and
 * then calls d() on the adapter. presenter.view must be a DetailQuickSearchFragment, or the cast
 * fails.
 */
package search.presentation;

import de.teldetec.kleinanzeigen.search.presentation.view.adapter.DetailQuickSearchAdapter;
import de.teldetec.kleinanzeigen.search.presentation.view.fragment.DetailQuickSearchFragment;

import java.util.List;

import app.rx.Observer;

public final class QuickSearchListSubscriber implements Observer {

    public final QuickSearchController presenter;

    public QuickSearchListSubscriber(final QuickSearchController presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted() {
        // Ignore
    }

    @Override
    public final void onNext(final Object value) {
        final List list = (List) value;
        final DetailQuickSearchFragment fragment = (DetailQuickSearchFragment) presenter.view;
        // An empty list leaves the adapter's previous lastSearches in place and skips d().
        if (!list.isEmpty()) {
            final DetailQuickSearchAdapter adapter = fragment.adapter;
            adapter.lastSearches = list;
            adapter.d();
        }
    }

    @Override
    public final void onError(final Throwable error) {
        // Errors do not change the adapter or its data.
        error.getMessage();
    }

}
