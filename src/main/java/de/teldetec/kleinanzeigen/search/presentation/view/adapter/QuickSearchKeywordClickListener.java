package de.teldetec.kleinanzeigen.search.presentation.view.adapter;

import android.view.View;

import de.teldetec.kleinanzeigen.search.presentation.view.fragment.DetailQuickSearchFragment;

/**
 * Click on the keyword search item. It sets the fragment's mode and records a tracking event.
 */
public final class QuickSearchKeywordClickListener implements View.OnClickListener {
    public final DetailQuickSearchViewHolder.OnItemClickListener listener;
    public final int searchSource;

    public QuickSearchKeywordClickListener(DetailQuickSearchViewHolder.OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
        // The only constructor fixes searchSource at 2.
        this.searchSource = 2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = DetailQuickSearchViewHolder.DEFAULT_INDEX;
        DetailQuickSearchViewHolder.OnItemClickListener onItemClickListener = this.listener;
        // If either listener is null, the click changes no mode and tracks nothing.
        if (onItemClickListener != null) {
            // This assumes a DetailQuickSearchAdapter whose listener is a
            // DetailQuickSearchFragment. Any other type throws ClassCastException.
            DetailQuickSearchAdapter.DetailQuickSearchListener detailQuickSearchListener = ((DetailQuickSearchAdapter) onItemClickListener).listener;
            if (detailQuickSearchListener != null) {
                DetailQuickSearchFragment detailQuickSearchFragment = (DetailQuickSearchFragment) detailQuickSearchListener;
                int i2 = this.searchSource;
                detailQuickSearchFragment.mode = i2;
                detailQuickSearchFragment.presenter.tracker.trackEvent(1, "search_keyword_screen");
            }
        }
    }
}
