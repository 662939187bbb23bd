/*
 * Shared base for image rows in the chat. bindImage resets a recycled slot to a tinted
 * placeholder, starts a Glide load of the thumbnail, then switches to the image or a failure icon
 * when the load ends, and wires the slot's button to the click listener. It extends
 * MessageTextViewHolder, so the adapter also binds image rows as text rows.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.widget.ImageViewCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

abstract class MessageImageViewHolder extends MessageTextViewHolder {

    protected final RequestOptions requestOptions;
    /**
     * Fixed at construction; when it is null, taps do nothing.
     */
    protected final InboxConversationAdapter.OnImageClickListener imageClickListener;

    MessageImageViewHolder(final View itemView, final RequestOptions requestOptions, final InboxConversationAdapter.OnImageClickListener imageClickListener) {
        super(itemView);
        this.requestOptions = requestOptions;
        this.imageClickListener = imageClickListener;
    }

    protected void bindImage(final ImageView image,
                             final ImageView placeholderBackground,
                             final View placeholderIcon,
                             final View button,
                             final String messageId,
                             final String thumbnail,
                             final String attachmentId,
                             final int placeholderColor) {

        // Holders are reused across messages, so every bind first resets the slot: image and
        // failure icon hidden, placeholder tinted with this message's colour and shown.
        image.setVisibility(View.INVISIBLE);
        placeholderIcon.setVisibility(View.INVISIBLE);
        ImageViewCompat.setImageTintList(placeholderBackground, ColorStateList.valueOf(placeholderColor));
        placeholderBackground.setVisibility(View.VISIBLE);

        Glide
                .with(image.getContext())
                .load(thumbnail)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable final GlideException e, final Object model, final Target<Drawable> target, final boolean isFirstResource) {
                        // On failure the tinted placeholder stays and the icon appears over it;
                        // returning false leaves Glide's own failure handling in place.
                        placeholderIcon.setVisibility(View.VISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(final Drawable resource, final Object model, final Target<Drawable> target, final DataSource dataSource, final boolean isFirstResource) {
                        // Returning false lets Glide still set the drawable into the target, so
                        // here the image view only has to be made visible.
                        image.setVisibility(View.VISIBLE);
                        placeholderBackground.setVisibility(View.INVISIBLE);
                        return false;
                    }
                })
                .apply(requestOptions)
                .into(image);

        // Each bind replaces the previous click listener, so a reused button reports the current
        // message and attachment.
        button.setOnClickListener(view -> {
            if (imageClickListener != null) {
                imageClickListener.onImageClicked(messageId, attachmentId);
            }
        });

    }

}
