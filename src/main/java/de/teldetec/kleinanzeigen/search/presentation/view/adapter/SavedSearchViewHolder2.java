/*
 * Holds a search row view and keeps the SavedSearchListener given at construction, an interface
 * without methods.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.adapter;

import android.view.View;

public final class SavedSearchViewHolder2 extends DetailSearchViewHolder {
    public final SavedSearchListener listener;

    public interface SavedSearchListener {
    }

    public SavedSearchViewHolder2(View itemView, SavedSearchListener savedSearchListener) {
        super(itemView);
        this.listener = savedSearchListener;
    }
}
