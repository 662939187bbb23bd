package de.teldetec.kleinanzeigen.inbox.presentation.view.fragment;

import android.graphics.drawable.Drawable;
import android.view.View;

import d3.t_2;

import s3.g_2;

/**
 * Shows the loaded preview image, or the placeholder group when loading fails
 */
public final class PreviewImageListener implements g_2<Drawable> {

    public final InboxConversationFragment fragment;

    public PreviewImageListener(InboxConversationFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * On failure the image becomes INVISIBLE rather than GONE, so it keeps its layout space while
     * the placeholder group shows.
     */
    @Override
    public void a(t_2 exception) {
        fragment.previewImage.setVisibility(View.INVISIBLE);
        fragment.previewPlaceholderGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void c(Drawable resource) {
        // On success the placeholder group is removed from layout (GONE).
        fragment.previewImage.setVisibility(View.VISIBLE);
        fragment.previewPlaceholderGroup.setVisibility(View.GONE);
    }
}
