package de.teldetec.kleinanzeigen.search.presentation.view.adapter;

import android.view.View;

/**
 * Clear button of the "last searches" heading. Its owner deletes all stored last searches and
 * removes their rows from the list.
 */
public final class LastSearchClearListener implements View.OnClickListener {
    public final DetailLastSearchHeadingViewHolder.OnClearClickListener owner;

    public LastSearchClearListener(DetailLastSearchHeadingViewHolder.OnClearClickListener onClearClickListener) {
        this.owner = onClearClickListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        owner.onClearClick();
    }
}
