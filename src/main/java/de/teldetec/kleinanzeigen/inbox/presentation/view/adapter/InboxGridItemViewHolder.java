/*
 * View holder for one grid image: ButterKnife fills imageView from the row during construction,
 * and bind then wires the click to the listener and loads the chosen image center-cropped with a
 * 300 ms cross-fade.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.inbox.presentation.model.InboxLargeImgModel;

public class InboxGridItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * May be null; the click handler checks it on every click.
     */
    public final InboxImageGridAdapter.OnImageClickListener listener;
    @BindView(R.id.image)
    ImageView imageView;

    public InboxGridItemViewHolder(View itemView, InboxImageGridAdapter.OnImageClickListener listener) {
        super(itemView);
        // Must run before imageView is used, since it fills the @BindView field from itemView.
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    /**
     * Prefers the large image URL and falls back to the local file of a message sent from here.
     * Without a listener the click does nothing.
     */
    public void bind(final InboxLargeImgModel model) {
        // Replaces any earlier listener, so a recycled holder reports the model it was bound to
        // last.
        itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onImageClicked(model);
            }
        });
        // Both choices go through Uri.parse; isEmpty counts a null image URL as empty as well.
        Uri uri = TextUtils.isEmpty(model.getImgUrl()) ? Uri.parse(model.getLocalFilePath()) : Uri.parse(model.getImgUrl());
        Glide.with(itemView.getContext()).load(uri).centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade(300)).into(imageView);
    }

}
