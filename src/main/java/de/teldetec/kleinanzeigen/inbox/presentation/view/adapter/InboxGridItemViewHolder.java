package de.teldetec.kleinanzeigen.inbox.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class InboxGridItemViewHolder extends RecyclerView.ViewHolder {
    public final InboxGridAdapter.ItemClickListener listener;
    @BindView
    ImageView imageView;

    /**
     * The listener is fixed when the holder is created, so every item later bound to this holder
     * shares that same listener.
     */
    public InboxGridItemViewHolder(View itemView, InboxGridAdapter.ItemClickListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

}
