package de.teldetec.kleinanzeigen.inbox.presentation.view.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import d3.t_2;

import s3.g_2;

/**
 * Hides the conversation image placeholder once the image has loaded.
 */
public final class ConversationImageTarget implements g_2<Drawable> {
    public final InboxListAdapter.ConversationViewHolder holder;

    public ConversationImageTarget(InboxListAdapter.ConversationViewHolder holder) {
        this.holder = holder;
    }

    /**
     * Does nothing, so the placeholder stays visible.
     */
    @Override
    public final void a(t_2 e) {
    }

    /**
     * Only hides the placeholder; the adapter makes it visible again on each bind.
     */
    @Override
    public final void c(Drawable resource) {
        holder.imagePlaceholder.setVisibility(View.GONE);
    }
}
