/*
 * Forwards a click on a view to the quick search item listener given at construction.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.adapter;

import android.view.View;

/**
 * Click on the "new nearby" search item, handed to the listener.
 */
public final class QuickSearchKeywordClickListener implements View.OnClickListener {
    public final DetailQuickSearchViewHolder.OnItemClickListener listener;

    public QuickSearchKeywordClickListener(DetailQuickSearchViewHolder.OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // With a null listener the click does nothing instead of throwing.
        if (listener != null) {
            listener.onItemClick();
        }
    }
}
