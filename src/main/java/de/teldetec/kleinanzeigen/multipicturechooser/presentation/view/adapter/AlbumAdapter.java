/*
 * Binds a list of Album items to grid cells backed by AlbumViewHolder. The adapter keeps the list
 * it was given and replaces its contents in addAll, so the caller's list changes too. Clicks go to
 * a single shared listener.
 */
package de.teldetec.kleinanzeigen.multipicturechooser.presentation.view.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.multipicturechooser.presentation.model.Album;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple adapter for a recycler view to display albums.
 */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumViewHolder> {

    private ArrayList<Album> mData;
    private View.OnClickListener mClickListener;

    /**
     * Constructor
     *
     * @param data          items to show
     * @param clickListener click listener for an item.
     */
    public AlbumAdapter(ArrayList<Album> data, View.OnClickListener clickListener) {
        mData = data;
        mClickListener = clickListener;
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gallery_album_grid_item, viewGroup,
                false);
        // One listener serves every cell, so it has to work out the clicked position from the view
        // itself.
        view.setOnClickListener(mClickListener);
        return new AlbumViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AlbumViewHolder holder, int position) {
        holder.bind(mData.get(position), false);
    }

    @Override
    public void onBindViewHolder(AlbumViewHolder holder, int position, List<Object> payloads) {
        // A non-empty payload list marks a partial update, which AlbumViewHolder skips so its
        // image is not reloaded.
        boolean hasPayload = payloads != null && !payloads.isEmpty();
        holder.bind(mData.get(position), hasPayload);
    }

    @Override
    public void onViewRecycled(AlbumViewHolder holder) {
        // Cancels a pending thumbnail query so its result cannot land in a reused cell.
        holder.onViewRecycled();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void addAll(List<Album> albums) {
        mData.clear();
        mData.addAll(albums);
        notifyDataSetChanged();
    }

    public List<Album> getItems() {
        return mData;
    }
}
