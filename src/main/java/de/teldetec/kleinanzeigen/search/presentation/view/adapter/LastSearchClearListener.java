package de.teldetec.kleinanzeigen.search.presentation.view.adapter;

import android.view.View;

import de.teldetec.kleinanzeigen.data.persistence.TeldetecProvider;
import de.teldetec.kleinanzeigen.search.presentation.view.fragment.DetailQuickSearchFragment;

import app.storage2.AdRepository;

import search.presentation.QuickSearchController;

/**
 * Clear button of the "last searches" heading. It deletes all stored last searches and removes
 * their rows from the list.
 */
public final class LastSearchClearListener implements View.OnClickListener {
    public final DetailLastSearchHeadingViewHolder.OnClearClickListener owner;

    public LastSearchClearListener(DetailLastSearchHeadingViewHolder.OnClearClickListener onClearClickListener) {
        this.owner = onClearClickListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = DetailLastSearchHeadingViewHolder.DEFAULT_INDEX;
        // This assumes the owner is a DetailQuickSearchAdapter and its listener a
        // DetailQuickSearchFragment. Any other type throws ClassCastException.
        DetailQuickSearchAdapter detailQuickSearchAdapter = (DetailQuickSearchAdapter) this.owner;
        DetailQuickSearchAdapter.DetailQuickSearchListener detailQuickSearchListener = detailQuickSearchAdapter.listener;
        // Without a listener the click does nothing, and no stored search is deleted.
        if (detailQuickSearchListener != null) {
            QuickSearchController quickSearchController = ((DetailQuickSearchFragment) detailQuickSearchListener).presenter;
            AdRepository adRepository = quickSearchController.adRepository;
            // A null selection and null args delete every row at this URI.
            adRepository.resolver.delete(TeldetecProvider.lastSearchesUri, null, null);
            DetailQuickSearchAdapter historyAdapter = ((DetailQuickSearchFragment) quickSearchController.view).historyAdapter;
            // Example: with 3 entries, positions 2 to 5 go away, which are the heading at 2 and
            // the rows at 3 to 5.
            int size = historyAdapter.lastSearches.size();
            if (size > 0) {
                // removes the "last searches" heading together with its rows
                historyAdapter.notifyItemRangeRemoved(2, size + 1);
                historyAdapter.lastSearches.clear();
            }
        }
    }
}
