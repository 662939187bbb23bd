package app.inbox.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.teldetec.kleinanzeigen.R;

/**
 * View holder for a message with a bubble, a text and a date caption.
 */
public class MessageBaseViewHolder extends RecyclerView.ViewHolder {

    public static final int UNSET = 0;

    public final ImageView bubbleCorner;

    public final ImageView bubble;

    public final TextView text;

    public final TextView captionDate;

    /**
     * Initializes the view holder.
     *
     * @param view root view of the message
     */
    public MessageBaseViewHolder(View view) {
        // RecyclerView.ViewHolder rejects a null item view with IllegalArgumentException.
        super(view);
        // findViewById returns null for ids missing from the layout, so subclasses using other
        // layouts may leave some of these null.
        this.bubbleCorner = view.findViewById(R.id.inbox_message_bubble_corner);
        this.bubble = view.findViewById(R.id.inbox_message_bubble);
        this.text = view.findViewById(R.id.inbox_message_text);
        this.captionDate = view.findViewById(R.id.inbox_message_caption_date);
    }

}
