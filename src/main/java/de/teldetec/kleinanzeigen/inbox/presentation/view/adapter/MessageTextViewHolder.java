/*
 * Binds one chat message row. The constructor looks up the two bubble images and the two text
 * views once, and onBind fills them for each item: it tints both bubble images with one color and
 * hides the message text when there is none to show. getLayoutResource picks the row layout for a
 * side, so every layout it can return must contain the four ids the constructor looks up.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view.adapter;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.util.ui.LinkAndSelectMovementMethod;

class MessageTextViewHolder extends RecyclerView.ViewHolder {

    static final int DIRECTION_LEFT = 0;
    static final int DIRECTION_RIGHT = 1;

    private final ImageView bubbleCorner;
    private final ImageView bubbleBackground;
    private final TextView messageText;
    private final TextView captionDate;

    MessageTextViewHolder(View itemView) {
        super(itemView);

        bubbleCorner = (ImageView) itemView.findViewById(R.id.inbox_message_bubble_corner);
        bubbleBackground = (ImageView) itemView.findViewById(R.id.inbox_message_bubble);
        messageText = (TextView) itemView.findViewById(R.id.inbox_message_text);
        captionDate = (TextView) itemView.findViewById(R.id.inbox_message_caption_date);
    }

    void onBind(CharSequence text, String date, boolean showText, int colorRes) {
        // The int goes straight to ColorStateList.valueOf, so it is applied as a packed color
        // value and is not looked up as a resource id.
        ColorStateList colorStateList = ColorStateList.valueOf(colorRes);
        ImageViewCompat.setImageTintList(bubbleCorner, colorStateList);
        ImageViewCompat.setImageTintList(bubbleBackground, colorStateList);
        if (showText) {
            messageText.setVisibility(View.VISIBLE);
            messageText.setText(text);
            messageText.setMovementMethod(LinkAndSelectMovementMethod.getInstance());
        } else {
            // GONE takes the view out of layout entirely, so the bubble holds only the date
            // caption.
            messageText.setVisibility(View.GONE);
        }
        captionDate.setText(date);
    }

    static int getLayoutResource(int position) {
        // Only 0 maps to the left layout; 1 or any other value, such as 5, gives the right layout.
        return position == DIRECTION_LEFT ? R.layout.row_message_text_left : R.layout.row_message_text_right;
    }
}
