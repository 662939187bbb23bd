/*
 * Glide request listener that swaps the preview image and the placeholder group of
 * InboxConversationFragment. Returning false from both callbacks lets Glide go on with its default
 * handling of the target.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view.fragment;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Shows the loaded preview image, or the placeholder group when loading fails
 */
public final class PreviewImageListener implements RequestListener<Drawable> {

    public final InboxConversationFragment fragment;

    public PreviewImageListener(InboxConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        // INVISIBLE rather than GONE keeps the image's layout space while the placeholder shows.
        fragment.previewImage.setVisibility(View.INVISIBLE);
        fragment.previewPlaceholderGroup.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        fragment.previewImage.setVisibility(View.VISIBLE);
        fragment.previewPlaceholderGroup.setVisibility(View.GONE);
        return false;
    }
}
