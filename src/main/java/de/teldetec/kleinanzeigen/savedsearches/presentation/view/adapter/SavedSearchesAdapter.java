package de.teldetec.kleinanzeigen.savedsearches.presentation.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;
import de.teldetec.kleinanzeigen.ui.adapter.searchholder.ProgressBarViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Recycler View Adapter to facilitate saved searches data
 */
public class SavedSearchesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row types. The progress bar is always the single row after the last saved search.
     */
    private static final int VIEW_TYPE_SAVED_SEARCH = 0;
    private static final int VIEW_TYPE_PROGRESS_BAR = 1;

    private final ArrayList<SavedSearchModel> data;
    /**
     * Each entry keeps the position the item had when it was hidden, so restoring puts it back in
     * the same place.
     */
    private final Set<Pair<Integer, SavedSearchModel>> deleteQueue;

    private boolean isShowProgressBar;

    public SavedSearchesAdapter() {
        data = new ArrayList<>();
        deleteQueue = new HashSet<>(2);
        isShowProgressBar = false;
    }

    /**
     * Shows or hides a loading progress bar as last item of the adapter.
     * Updates will be performed only if the state (on/off) really changes.
     *
     * @param showProgressBar should a progress bar be shown
     */
    public void setShowProgress(boolean showProgressBar) {
        if (isShowProgressBar == showProgressBar) {
            return;
        }

        isShowProgressBar = showProgressBar;

        if (isShowProgressBar) {
            // The progress bar sits after the data rows, so its position equals the data size,
            // e.g. position 5 for five searches.
            notifyItemInserted(data.size());
        } else {
            notifyItemRemoved(data.size());
        }
    }

    /**
     * Clears data and visible progress bar (or any other additional element)
     * <p>
     * Notify item range removed for every visible position
     */
    public void clearData() {
        // Read before the list is cleared, since the count depends on the data size.
        final int itemCount = getItemCount();
        isShowProgressBar = false;
        data.clear();
        notifyItemRangeRemoved(0, itemCount);
    }

    /**
     * Clears the pending deletion queue
     */
    public void clearDeleteQueue() {
        deleteQueue.clear();
    }

    /**
     * Restores the items that were in the deletion queue without persisting the deletion.
     */
    public void restoreDeleteQueue() {
        // Entries stay in the queue after restoring; only clearDeleteQueue empties it.
        for (Pair<Integer, SavedSearchModel> p : deleteQueue) {
            int index = p.first;
            SavedSearchModel s = p.second;
            try {
                data.add(index, s);
                notifyItemInserted(index);
            } catch (IndexOutOfBoundsException ignored) {
            }
        }
    }

    /**
     * Appends a list of SavedSearchModels to the data.
     *
     * @param result SavedSearchModels
     */
    public void add(List<SavedSearchModel> result) {
        // Taken before appending so the notified range starts at the first new item. With 3
        // existing and 2 new, positions 3 and 4 are notified. A null list throws from addAll.
        int oldSize = data.size();
        data.addAll(result);
        notifyItemRangeInserted(oldSize, result.size());
    }

    /**
     * Inserts a SavedSearchModel at position 0 and notifies that item.
     *
     * @param s SavedSearchModel to insert
     */
    public void insert(SavedSearchModel s) {
        data.add(0, s);
        notifyItemInserted(0);
    }

    /**
     * Removes an item for the given searchId and notifies that item.
     *
     * @param searchId searchId
     */
    public void delete(long searchId) {
        int index = getItemIndex(searchId);
        if (index < 0) {
            return;
        }

        data.remove(index);
        notifyItemRemoved(index);
    }

    /**
     * Sets the item for the given searchId as removable and removes it from the adapter display.
     *
     * @param searchId searchId
     */
    public void addItemToDeleteQueue(long searchId) {
        int index = getItemIndex(searchId);
        if (index < 0) {
            return;
        }

        // The item is captured before removal; this pair is what restoreDeleteQueue reinserts.
        deleteQueue.add(new Pair<>(index, data.get(index)));
        data.remove(index);
        notifyItemRemoved(index);
    }

    /**
     * @return the amount of items in data
     */
    public int getDataSize() {
        return data.size();
    }

    /**
     * @return the amount of items marked for deletion
     */
    public int getDeleteQueueSize() {
        return deleteQueue.size();
    }

    /**
     * @return is the data empty
     */
    public boolean isDataEmpty() {
        return data.isEmpty();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder result;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        switch (viewType) {
            case VIEW_TYPE_SAVED_SEARCH:
                view = inflater.inflate(SavedSearchViewHolder.getLayoutResource(), parent, false);
                result = new SavedSearchViewHolder(view);
                break;
            case VIEW_TYPE_PROGRESS_BAR:
                view = inflater.inflate(ProgressBarViewHolder.getLayoutResource(), parent, false);
                result = new ProgressBarViewHolder(view);
                break;
            default:
                // unsupported viewType
                view = inflater.inflate(SavedSearchViewHolder.getLayoutResource(), parent, false);
                result = new SavedSearchViewHolder(view);
                break;
        }

        return result;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Progress bar holders take no data, so only saved search rows are bound.
        if(holder instanceof SavedSearchViewHolder) {
            SavedSearchViewHolder h = (SavedSearchViewHolder) holder;
            SavedSearchModel s = data.get(position);
            h.onBind(s);
        }
    }

    @Override
    public int getItemCount() {
        return data.size() + (isShowProgressBar ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the data rows is the progress bar, which exists only while
        // isShowProgressBar is set.
        if(position >= data.size()) {
            return VIEW_TYPE_PROGRESS_BAR;
        } else {
            return VIEW_TYPE_SAVED_SEARCH;
        }
    }

    private int getItemIndex(long searchId) {
        // Linear scan that returns the first match, or -1 when no item has the id. Callers treat a
        // negative index as nothing to do.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getSearchId() == searchId) {
                return i;
            }
        }

        return -1;
    }
}
