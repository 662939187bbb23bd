/*
 * Holds a search row view and keeps the LastSearchListener passed at construction, an interface
 * with no methods.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.adapter;

import android.view.View;

public final class LastSearchViewHolder extends DetailSearchViewHolder {
    public final LastSearchListener listener;

    public interface LastSearchListener {
    }

    public LastSearchViewHolder(View itemView, LastSearchListener lastSearchListener) {
        super(itemView);
        this.listener = lastSearchListener;
    }
}
