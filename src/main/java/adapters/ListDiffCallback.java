/*
 * Tells DiffUtil how two SearchParams lists differ. Entries are matched as the same item by query,
 * and their contents count as unchanged only when cityId and sorting match too.
 */
package adapters;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;

import app.search.history.SearchParams;

public final class ListDiffCallback extends DiffUtil.Callback {

    public final List<SearchParams> oldList;

    public final List<SearchParams> newList;

    public ListDiffCallback(ArrayList<SearchParams> oldList, List<SearchParams> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        final SearchParams oldItem = oldList.get(oldItemPosition);
        final SearchParams newItem = newList.get(newItemPosition);
        // Example: two entries with the same query but a different sorting are the same item with
        // changed contents, so DiffUtil reports a change rather than a removal plus an insertion.
        // A null cityId or sorting on the old item throws NullPointerException.
        return oldItem.cityId.equals(newItem.cityId) && oldItem.sorting.equals(newItem.sorting);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        final SearchParams oldItem = oldList.get(oldItemPosition);
        final SearchParams newItem = newList.get(newItemPosition);
        // This is the identity check that DiffUtil calls first, so two entries with equal queries
        // are treated as one moved or updated item.
        return oldItem.query.equals(newItem.query);
    }
}
