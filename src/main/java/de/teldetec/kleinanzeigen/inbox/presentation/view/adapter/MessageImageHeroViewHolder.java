/*
 * Row holder for a message with a single image: it looks up the hero image, its click target and
 * the placeholder views once, then hands each bind to the shared bindImage of its parent.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import de.teldetec.kleinanzeigen.R;

class MessageImageHeroViewHolder extends MessageImageViewHolder {

    private final ImageView imageHero;
    private final View imageHeroButton;
    private final ImageView placeholderBackground;
    private final View placeholderIcon;

    MessageImageHeroViewHolder(final View itemView, final RequestOptions transformOptions, final InboxConversationAdapter.OnImageClickListener imageClickListener) {
        super(itemView, transformOptions, imageClickListener);

        imageHero = itemView.findViewById(R.id.inbox_message_image_hero);
        imageHeroButton = itemView.findViewById(R.id.inbox_message_image_hero_button);
        placeholderBackground = itemView.findViewById(R.id.inbox_message_placeholder);
        placeholderIcon = itemView.findViewById(R.id.inbox_message_placeholder_image);
    }

    /**
     * placeholderColor tints the placeholder that is shown until the thumbnail loads.
     */
    void onBindImage(final String messageId, final String thumbnail, final String attachmentId, int placeholderColor) {
        bindImage(imageHero, placeholderBackground, placeholderIcon, imageHeroButton, messageId, thumbnail, attachmentId, placeholderColor);
    }

    /**
     * 0 selects the left-hand layout and any other value the right one; the adapter passes 1 for
     * its right view type.
     */
    static int getLayoutResource(final int viewType) {
        return viewType == 0 ? R.layout.row_message_image_hero_left : R.layout.row_message_image_hero_right;
    }
}
