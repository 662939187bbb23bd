/*
 * Click listener that hands one fixed suggestion action to the presenter reached through a
 * reset-filter view holder. The holder and the action are captured when the listener is built and
 * read again on every click.
 */
package ui.search;

import android.view.View;

import app.deeplink2.SearchPresenterBase;

import de.teldetec.kleinanzeigen.ui.adapter.searchholder.SearchResetFilterViewHolder;

import suggestion.SuggestionAction;

/**
 * Call the corresponding action in {@link SearchPresenterBase#onSuggestionAction(SuggestionAction)}
 */
public final class ResetFilterClickListener implements View.OnClickListener {

    public final SearchResetFilterViewHolder listener;
    public final SuggestionAction action;

    public ResetFilterClickListener(final SearchResetFilterViewHolder listener, final SuggestionAction action) {
        this.listener = listener;
        this.action = action;
    }

    /**
     * The holder's listener is cast to SearchPresenterBase on each click, so any other type there
     * throws ClassCastException.
     */
    @Override public void onClick(final View view) {
        ((SearchPresenterBase) listener.listener).onSuggestionAction(action);
    }
}
