/*
 * Row holder for a message with two or more images. It binds the first two thumbnails into
 * separate slots through the parent's bindImage, each slot with its own placeholder and click
 * target. When the caller passes showButton, it also shows an info group whose caption holds the
 * total count and whose button reports a request to see all images.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.bumptech.glide.request.RequestOptions;

import de.teldetec.kleinanzeigen.R;

class MessageImagesViewHolder extends MessageImageViewHolder {

    private final ImageView image01;
    private final ImageView image02;
    private final View image01Button;
    private final View image02Button;
    private final View imagesAllButton;
    private final ImageView placeholderBackground01;
    private final ImageView placeholderBackground02;
    private final View placeholderIcon01;
    private final View placeholderIcon02;

    /**
     * Shown only when onBindImage gets showButton true; the adapter sets that for three or more
     * attachments.
     */
    private final Group infoGroup;
    private final TextView infoCaption;

    MessageImagesViewHolder(final View itemView, final RequestOptions requestOptions, final InboxConversationAdapter.OnImageClickListener imageClickListener) {
        super(itemView, requestOptions, imageClickListener);

        image01 = itemView.findViewById(R.id.inbox_message_image_01);
        image02 = itemView.findViewById(R.id.inbox_message_image_02);
        imagesAllButton = itemView.findViewById(R.id.inbox_message_images_all_button);
        image01Button = itemView.findViewById(R.id.inbox_message_image_01_button);
        image02Button = itemView.findViewById(R.id.inbox_message_image_02_button);

        placeholderBackground01 = itemView.findViewById(R.id.inbox_message_placeholder_01);
        placeholderBackground02 = itemView.findViewById(R.id.inbox_message_placeholder_02);
        placeholderIcon01 = itemView.findViewById(R.id.inbox_message_placeholder_image_01);
        placeholderIcon02 = itemView.findViewById(R.id.inbox_message_placeholder_image_02);

        infoCaption = itemView.findViewById(R.id.inbox_message_info_caption);
        infoGroup = itemView.findViewById(R.id.inbox_message_info_group);
    }

    void onBindImage(final String messageId,
                     final String thumbnailFirst,
                     final String attachmentIdFirst,
                     final String thumbnailSecond,
                     final String attachmentIdSecond,
                     final int imagesCount,
                     final boolean showButton,
                     final int placeholderColor) {
        // Both slots get the same message id and placeholder colour; only the thumbnail and
        // attachment id differ, so a tap reports which of the two images was hit.
        bindImage(image01, placeholderBackground01, placeholderIcon01, image01Button, messageId, thumbnailFirst, attachmentIdFirst, placeholderColor);
        bindImage(image02, placeholderBackground02, placeholderIcon02, image02Button, messageId, thumbnailSecond, attachmentIdSecond, placeholderColor);

        if (showButton) {
            // The total goes into a format string: 5 attachments, for example, fill the caption
            // with 5, though only two thumbnails are displayed.
            infoCaption.setText(infoCaption.getContext().getString(R.string.inbox_chat_info_images_count_format, imagesCount));
            infoGroup.setVisibility(View.VISIBLE);

            imagesAllButton.setOnClickListener(view -> {
                if (imageClickListener != null) {
                    imageClickListener.onImagesAllClicked();
                }
            });
        } else {
            // With exactly two images the group is removed from the layout, not just made
            // invisible.
            infoGroup.setVisibility(View.GONE);
        }
    }

    /**
     * 0 selects the left-hand layout and any other value the right one.
     */
    static int getLayoutResource(final int viewType) {
        return viewType == 0 ? R.layout.row_message_images_left : R.layout.row_message_images_right;
    }
}
