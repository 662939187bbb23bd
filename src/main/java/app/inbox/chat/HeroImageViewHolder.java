package app.inbox.chat;

import android.view.View;
import android.widget.ImageView;

import de.teldetec.kleinanzeigen.R;

import s3.h_2;

/**
 * View holder for a message with a hero image.
 */
public final class HeroImageViewHolder extends MessageViewHolder {

    public static final int UNSET = 0;

    public final ImageView heroImage;

    public final View heroImageButton;

    public final ImageView placeholderImage;

    public final View placeholderImageView;

    /**
     * Initializes the view holder.
     *
     * @param view root view of the message
     * @param requestOptions common configuration of the image loader
     * @param listener optional image click listener
     */
    public HeroImageViewHolder(View view, h_2 requestOptions, ChatImageListener listener) {
        // The base constructors bind the bubble, text and date views and keep the loader options
        // and the click listener.
        super(view, requestOptions, listener);
        // Each field is null if the inflated layout lacks that id.
        this.heroImage = view.findViewById(R.id.inbox_message_image_hero);
        this.heroImageButton = view.findViewById(R.id.inbox_message_image_hero_button);
        this.placeholderImage = view.findViewById(R.id.inbox_message_placeholder);
        this.placeholderImageView = view.findViewById(R.id.inbox_message_placeholder_image);
    }

}
