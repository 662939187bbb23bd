/*
 * Shows image models in a RecyclerView grid, one InboxGridItemViewHolder per item, all with a
 * single layout. The model list is shared with the caller, is read through getItems, and grows
 * only through addItems, which appends and notifies just the new range. The click listener is
 * handed to each holder when it is created, so it must be set before the grid first lays out rows.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.inbox.presentation.model.InboxLargeImgModel;

import java.util.ArrayList;
import java.util.List;

public class InboxImageGridAdapter extends RecyclerView.Adapter<InboxGridItemViewHolder> {

    public interface OnImageClickListener {
        void onImageClicked(final InboxLargeImgModel imgModel);
    }

    private ArrayList<InboxLargeImgModel> imgModels;
    private OnImageClickListener imageClickListener;

    public InboxImageGridAdapter(final ArrayList<InboxLargeImgModel> imgModels) {
        this.imgModels = imgModels;
    }


    public void setOnImageClickListener(final OnImageClickListener listener) {
        this.imageClickListener = listener;
    }

    @NonNull
    @Override
    public InboxGridItemViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.row_inbox_grid_item, parent, false);
        // Each holder keeps the listener that is current at creation; later
        // setOnImageClickListener calls do not reach it.
        return new InboxGridItemViewHolder(view, imageClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull final InboxGridItemViewHolder holder, final int position) {
        holder.bind(imgModels.get(position));
    }

    @Override
    public int getItemCount() {
        return imgModels.size();
    }

    public ArrayList<InboxLargeImgModel> getItems() {
        return imgModels;
    }

    public void addItems(final List<InboxLargeImgModel> items) {
        // The start is the old size: with 4 items, adding 3 notifies positions 4 to 6.
        final int startPos = imgModels.size();
        imgModels.addAll(items);
        notifyItemRangeInserted(startPos, items.size());
    }
}
