package app.inbox.chat;

import android.content.Intent;
import android.view.View;

import de.teldetec.kleinanzeigen.inbox.presentation.view.activity.InboxGalleryActivity;
import de.teldetec.kleinanzeigen.inbox.presentation.view.fragment.InboxConversationFragment;

import app.inbox.callback.InboxConversationClickHandler;

/**
 * Listens for message click events on a given view holder.
 */
public final class ImageClickListener implements View.OnClickListener {

    public final MessageViewHolder holder;

    public final String messageId;

    public final String imageName;

    /**
     * Initializes the event listener.
     *
     * @param holder view holder of the clicked message
     * @param messageId message id of the clicked message
     * @param imageName name of the image that was clicked
     */
    public ImageClickListener(MessageViewHolder holder, String messageId, String imageName) {
        this.holder = holder;
        this.messageId = messageId;
        this.imageName = imageName;
    }

    /**
     * Opens the gallery with the clicked image and the messages of the conversation.
     *
     * @param v clicked view
     */
    @Override
    public final void onClick(View v) {
        // Without a listener, the click is ignored.
        ChatImageListener listener = this.holder.listener;
        if (listener != null) {
            // The listener must be an InboxConversationClickHandler; any other implementation
            // makes this cast throw.
            InboxConversationClickHandler handler = (InboxConversationClickHandler)listener;
            InboxConversationFragment fragment = handler.fragment;
            Intent intent = new Intent(fragment.getActivity(), InboxGalleryActivity.class);
            // These key strings are the contract with InboxGalleryActivity and must match the keys
            // read there.
            intent.putExtra("InboxGalleryActivity.imageName", this.imageName);
            intent.putExtra("InboxGalleryActivity.messageId", this.messageId);
            // The adapter's full message list travels in the intent, so the gallery gets the other
            // messages too. Its size counts toward the intent's extras.
            intent.putExtra("InboxGalleryActivity.messageList", fragment.adapter.messages);
            fragment.startActivity(intent);
        }
    }

}
