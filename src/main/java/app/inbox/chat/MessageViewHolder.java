package app.inbox.chat;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import d3.t_2;

import s3.g_2;
import s3.h_2;

import u0.e_2;

/**
 * Abstract view holder for a message displaying an image.
 */
public abstract class MessageViewHolder extends MessageBaseViewHolder {

    /**
     * Shared by every image this holder binds.
     */
    public final h_2 requestOptions;

    /**
     * May be null; image clicks are then ignored.
     */
    public final ChatImageListener listener;

    /**
     * Initializes the view holder.
     *
     * @param view root view of the message
     * @param requestOptions common configuration of the image loader
     * @param listener optional image click listener
     */
    public MessageViewHolder(View view, h_2 requestOptions, ChatImageListener listener) {
        super(view);
        this.requestOptions = requestOptions;
        this.listener = listener;
    }

    /**
     * Inflates the specified image view with the given url.
     *
     * @param imageView image view to load the url into
     * @param placeholderView placeholder over the image view during loading
     * @param placeholderImage placeholder image in front of the placeholder view
     * @param button ghost button in front of the image view for click registration
     * @param messageId id of the message containing the image
     * @param imageUrl final url of the image to display
     * @param interactionUrl image name passed on click
     * @param placeholderColor single color placeholder drawable
     */
    public final void bindImage(ImageView imageView, ImageView placeholderView, View placeholderImage, View button,
                   String messageId, String imageUrl, String interactionUrl, int placeholderColor) {

        // INVISIBLE keeps the layout size. A recycled holder could still show the previous image,
        // so it is hidden until the new load succeeds.
        imageView.setVisibility(View.INVISIBLE);

        // Clears the failure icon left over from an earlier failed bind.
        placeholderImage.setVisibility(View.INVISIBLE);

        e_2.a(placeholderView, ColorStateList.valueOf(placeholderColor));
        // Shown during loading; only a successful load hides it again.
        placeholderView.setVisibility(View.VISIBLE);

        // ImageLoadListener switches the visibilities when the request ends.
        com.bumptech.glide.b_2.f(imageView.getContext()).d(imageUrl)
                .w(new ImageLoadListener(placeholderImage, imageView, placeholderView))
                .x(this.requestOptions).A(imageView);

        // A new click listener replaces the old one on every bind, so a recycled button opens this
        // message's image.
        button.setOnClickListener(new ImageClickListener(this, messageId, interactionUrl));
    }

    /**
     * Listens for failed or completed image download. In case of failure
     * the placeholder image will be shown on top of the placeholder view.
     */
    private static final class ImageLoadListener implements g_2<Drawable> {

        private final View placeholderImage;

        private final ImageView image;

        private final ImageView placeholder;

        /**
         * Initializes the event listener.
         *
         * @param placeholderImage placeholder image view
         * @param image image view to show on success, otherwise hide
         * @param placeholder placeholder hide on success, otherwise show
         */
        ImageLoadListener(View placeholderImage, ImageView image, ImageView placeholder) {
            this.placeholderImage = placeholderImage;
            this.image = image;
            this.placeholder = placeholder;
        }

        /**
         * Notifies download completion success and displays the image.
         */
        @Override
        public void c(Drawable resource) {
            // placeholderImage stays invisible, as bindImage left it.
            this.image.setVisibility(View.VISIBLE);
            this.placeholder.setVisibility(View.INVISIBLE);
        }

        /**
         * Notifies download completion failure. The placeholder remains visible.
         * An image placeholder will be displayed inside the placeholder view.
         */
        @Override
        public void a(t_2 e) {
            // The image stays invisible and the tinted placeholder stays visible; only the icon on
            // top of it is added.
            this.placeholderImage.setVisibility(View.VISIBLE);
        }
    }

}
