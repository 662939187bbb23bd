/*
 * Holds the views of a message that shows two image slots, plus a button over all images and an
 * info caption. Each slot has its own image, ghost button, placeholder and placeholder image. All
 * views are looked up once in the constructor. Images are loaded through the inherited bindImage,
 * one slot at a time, passing that slot's four views together.
 */
package app.inbox.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import de.teldetec.kleinanzeigen.R;

import s3.h_2;

/**
 * View holder for a message with two image slots and an info caption.
 */
public final class MultiImageViewHolder extends MessageViewHolder {

    /**
     * Hides the constant of the same name and value in MessageBaseViewHolder.
     */
    public static final int UNSET = 0;

    public final ImageView image01;

    public final ImageView image02;

    public final View allImagesButton;

    public final View image01Button;

    public final View image02Button;

    public final ImageView placeholder01;

    public final ImageView placeholder02;

    public final View placeholderImage01;

    public final View placeholderImage02;

    public final TextView infoCaption;

    /**
     * A ConstraintLayout Group applies its visibility to all the views it references, so the info
     * caption area can be shown or hidden with one call.
     */
    public final Group infoGroup;

    /**
     * Initializes the view holder.
     *
     * @param view root view of the message
     * @param requestOptions common configuration of the image loader
     * @param listener optional image click listener
     */
    public MultiImageViewHolder(View view, h_2 requestOptions, ChatImageListener listener) {
        // The superclass stores the loader options and the listener, and looks up the bubble, text
        // and date views. With a null listener, image taps do nothing.
        super(view, requestOptions, listener);
        this.image01 = view.findViewById(R.id.inbox_message_image_01);
        this.image02 = view.findViewById(R.id.inbox_message_image_02);
        this.allImagesButton = view.findViewById(R.id.inbox_message_images_all_button);
        this.image01Button = view.findViewById(R.id.inbox_message_image_01_button);
        this.image02Button = view.findViewById(R.id.inbox_message_image_02_button);
        this.placeholder01 = view.findViewById(R.id.inbox_message_placeholder_01);
        this.placeholder02 = view.findViewById(R.id.inbox_message_placeholder_02);
        this.placeholderImage01 = view.findViewById(R.id.inbox_message_placeholder_image_01);
        this.placeholderImage02 = view.findViewById(R.id.inbox_message_placeholder_image_02);
        this.infoCaption = view.findViewById(R.id.inbox_message_info_caption);
        this.infoGroup = view.findViewById(R.id.inbox_message_info_group);
    }

}
