/*
 * Glide request listener used by the inbox list adapter for each conversation image load. It holds
 * the row's view holder so a successful load can hide that row's placeholder group, while a failed
 * load leaves the placeholder showing.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hides the conversation image placeholder once the image has loaded.
 */
public final class ConversationImageTarget implements RequestListener<Drawable> {
    /**
     * The row whose placeholder this listener controls.
     */
    public final InboxListAdapter.ConversationViewHolder holder;

    public ConversationImageTarget(InboxListAdapter.ConversationViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false lets Glide go on with its own failure handling for the target.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        holder.imagePlaceholder.setVisibility(View.GONE);
        // Returning false lets Glide still put the drawable into the target view after the
        // placeholder is hidden.
        return false;
    }
}
