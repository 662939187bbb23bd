/*
 * Plain view holder for a reset-filter row that keeps no views and reports itself as resettable.
 */
package ui.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SearchResetFilterViewHolder2 extends RecyclerView.ViewHolder implements SearchHolder {

    /**
     * Same value, 0, as SearchCategoriesViewHolder.VIEW_TYPE.
     */
    public static final int VIEW_TYPE_RESET = 0;

    public SearchResetFilterViewHolder2(final View itemView) {
        super(itemView);
    }

    @Override
    public boolean isResettable() {
        return true;
    }
}
