/*
 * Builds one list of quick-search rows: a heading and the nearby search item at the top, then an
 * optional block of last searches, an optional block of saved searches, and a blank row at the
 * end. getItemCount, getItemViewType and onBindViewHolder each work out the block positions again
 * from the current sizes of the two lists, so those lists are the shared state that decides the
 * layout. Clicks from the row holders come back through the implemented listener interfaces and
 * are passed on to the one DetailQuickSearchListener.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;
import de.teldetec.kleinanzeigen.search.presentation.model.LastSearchModel;

import java.util.ArrayList;
import java.util.List;

public final class DetailQuickSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DetailQuickSearchViewHolder.OnItemClickListener, DetailLastSearchViewHolder.OnLastSearchClickListener, DetailSavedSearchViewHolder.OnSavedSearchClickListener, DetailLastSearchHeadingViewHolder.OnClearClickListener {
    /**
     * Every click callback uses this without a null check, so it has to be set before any row can
     * be clicked.
     */
    public DetailQuickSearchListener listener;
    /**
     * A block appears only when its list is non-empty, and positions come from the sizes on each
     * call, so any change to either list needs the matching notify call.
     */
    public List<LastSearchModel> lastSearches = new ArrayList<>();
    public List<SavedSearchModel> savedSearches = new ArrayList<>();

    /**
     * Receives the clicks the adapter passes on; onClearLastSearches is called before the adapter
     * empties its own list.
     */
    public interface DetailQuickSearchListener {
        void onClickQuickSearch();

        void onClickLastSearch(LastSearchModel lastSearch);

        void onClickSavedSearch(SavedSearchModel savedSearch);

        void onClearLastSearches();
    }

    @Override
    public final void onItemClick() {
        listener.onClickQuickSearch();
    }

    @Override
    public final void onLastSearchClicked(LastSearchModel lastSearch) {
        listener.onClickLastSearch(lastSearch);
    }

    @Override
    public final void onSavedSearchClicked(SavedSearchModel model) {
        listener.onClickSavedSearch(model);
    }

    /**
     * Removes the "last searches" heading together with its rows. Example: with 3 entries,
     * positions 2 to 5 go away, which are the heading at 2 and the rows at 3 to 5.
     */
    @Override
    public final void onClearClick() {
        listener.onClearLastSearches();
        // The size is read before clearing because the removed range needs it; with an empty list
        // there is no heading either, so nothing is removed or notified.
        int size = lastSearches.size();
        if (size > 0) {
            lastSearches.clear();
            notifyItemRangeRemoved(2, size + 1);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // The three fixed rows are the quick heading, the nearby item and the closing blank row,
        // and each non-empty list adds its rows plus one heading. Example: 2 last and 1 saved
        // searches give 3 + 3 + 2 = 8.
        int i = 3;
        if (this.lastSearches.size() > 0) {
            i = 3 + (this.lastSearches.size() + 1);
        }
        if (this.savedSearches.size() > 0) {
            return i + this.savedSearches.size() + 1;
        }
        return i;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i) {
        if (i != 0) {
            if (i != 1) {
                int savedHeadingPosition;
                if (lastSearches.size() > 0) {
                    int lastItemPosition = lastSearches.size() + 2;
                    if (i == 2) {
                        return 1;
                    }
                    if (i >= 3 && i <= lastItemPosition) {
                        return 5;
                    }
                    // The saved heading follows the last row; with 2 last searches it sits at 5.
                    savedHeadingPosition = lastSearches.size() + 1 + 2;
                } else {
                    // Without last searches the saved heading takes position 2, right after the
                    // nearby item.
                    savedHeadingPosition = 2;
                }
                if (savedSearches.size() > 0) {
                    int firstSavedPosition = savedHeadingPosition + 1;
                    int lastSavedPosition = savedSearches.size() + savedHeadingPosition;
                    if (i == savedHeadingPosition) {
                        return 2;
                    }
                    if (i >= firstSavedPosition && i <= lastSavedPosition) {
                        return 6;
                    }
                }
                // Any position past both blocks, which is the last one, is the blank row.
                return 7;
            }
            return 4;
        }
        return 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Only last and saved rows carry data; headings, the nearby item and the blank row get
        // their text when they are created.
        int itemViewType = getItemViewType(i);
        // Last rows start at 3, after the two top rows and their heading, so position 3 binds
        // index 0.
        if (itemViewType == 5) {
            ((DetailLastSearchViewHolder) viewHolder).bind(lastSearches.get(i - 2 - 1));
        } else if (itemViewType == 6) {
            // Same saved heading position as in getItemViewType; with 2 last searches the heading
            // is at 5 and position 6 binds saved index 0.
            int savedHeadingPosition = lastSearches.size() > 0 ? 2 + (lastSearches.size() + 1) : 2;
            ((DetailSavedSearchViewHolder) viewHolder).bind(savedSearches.get(i - savedHeadingPosition - 1));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        View inflate;
        RecyclerView.ViewHolder dropdownViewHolder;
        Context context = recyclerView.getContext();
        // Each type builds its own holder, and types 5 and 6 share one row layout; any type not
        // handled here, such as 3, throws.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 4) {
                        if (i != 5) {
                            if (i == 6) {
                                inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.row_detail_quick_search, recyclerView, false);
                                dropdownViewHolder = new DetailSavedSearchViewHolder(inflate, this);
                            } else if (i == 7) {
                                dropdownViewHolder = new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_last_search_blank, recyclerView, false)) {
                                };
                            } else {
                                throw new IllegalArgumentException("unknown view holder type");
                            }
                        } else {
                            inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.row_detail_quick_search, recyclerView, false);
                            dropdownViewHolder = new DetailLastSearchViewHolder(inflate, this);
                        }
                    } else {
                        // The nearby item label fills the nearby filter string with the value 25.
                        String string = recyclerView.getResources().getString(R.string.new_nearby_filter, Integer.valueOf(25));
                        View inflate2 = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.row_detail_quick_search, recyclerView, false);
                        dropdownViewHolder = new DetailQuickSearchViewHolder(inflate2, string, this);
                    }
                } else {
                    View inflate3 = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.row_detail_quick_search_heading, recyclerView, false);
                    dropdownViewHolder = new DetailSavedSearchHeadingViewHolder(inflate3, recyclerView.getContext().getString(R.string.detail_quick_search_saved_heading));
                }
            } else {
                dropdownViewHolder = new DetailLastSearchHeadingViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.row_detail_quick_search_heading_clear, recyclerView, false), recyclerView.getContext().getString(R.string.detail_quick_search_last_heading), this);
            }
        } else {
            dropdownViewHolder = new DetailQuickSearchHeadingViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.row_detail_quick_search_heading, recyclerView, false), recyclerView.getContext().getString(R.string.detail_quick_search_quick_heading));
        }
        return dropdownViewHolder;
    }
}
