/*
 * Converts a conversation-list service response into an AttachmentList with one TransferItem per
 * conversation. The static toConversationItems method walks the conversation list and copies each
 * conversation's fields into a TransferItem. It copies the latest message's fields into a nested
 * MessageFlags. Along the way it strips a fixed prefix from the sender title and cuts the message
 * text before a marker.
 */
package conversation.mapping;

import android.text.TextUtils;

import app.messages.model.Conversation;
import app.messages.model.ConversationList;
import app.messages.model.ConversationMessage;
import app.messages.model.ConversationResponse;

import java.util.ArrayList;

import messages.model.AttachmentList;
import messages.model.MessageFlags;
import messages.model.TransferItem;

import app.util.PhoneLinkifier;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class ConversationMapper {

    public final PhoneLinkifier client;

    public ConversationMapper(final PhoneLinkifier client) {
        this.client = client;
    }

    // A null response or serviceResult throws IllegalArgumentException. A missing list result or
    // list returns an AttachmentList whose items stay as its constructor left them.
    public static AttachmentList toConversationItems(final ConversationResponse entity) {
        if (entity == null || entity.serviceResult == null) {
            throw new IllegalArgumentException("entity must be valid to be transformed");
        }
        final AttachmentList conversations = new AttachmentList();
        final ConversationList response = entity.serviceResult.conversationListResult;
        if (response != null && response.conversationList != null) {
            // Presized to the conversation count, because exactly one item is added per
            // conversation.
            final ArrayList<TransferItem> items = new ArrayList<>(response.conversationList.size());
            for (final Conversation conversation : response.conversationList) {
                final TransferItem transfer = new TransferItem();
                transfer.remoteUrl = conversation.adPic;
                transfer.mimeType = conversation.adState;
                transfer.localPath = conversation.adTitle;
                transfer.name = conversation.conversationId;
                String title = conversation.fromTitle;
                // The prefix is 14 characters long, and the length check makes sure at least one
                // character follows it. For example, the prefix followed by "seller" becomes
                // "Seller".
                if (title.startsWith("Nachricht von ") && title.length() > 14) {
                    // drop the prefix and capitalise the first letter of what follows
                    title = title.substring(14, 15).toUpperCase() + title.substring(15);
                }
                transfer.path = title;

                // latestMessage is read without a null check, so every conversation must carry
                // one.
                final ConversationMessage msg = conversation.latestMessage;
                final MessageFlags flags = new MessageFlags();
                flags.timestamp = msg.created;
                flags.archived = msg.hasAttachments;
                flags.read = msg.isFromMe;
                flags.starred = msg.isRead;
                flags.deleted = msg.isSystemMessage;

                String message = msg.message;
                // A null or empty message becomes an empty string, so flags.id is never null.
                if (TextUtils.isEmpty(message)) {
                    message = "";
                } else {
                    // keep only the text in front of the " Name: " part
                    final int index = message.indexOf(" Name: ");
                    // index > 0 rather than >= 0 keeps the whole text when the marker starts the
                    // message. For example, "Hello Name: x" finds the marker at 5 and becomes
                    // "Hello".
                    if (index > 0) {
                        message = message.substring(0, index);
                    }
                }
                flags.id = message;

                transfer.file = flags;

                // Creation and update times are copied as they are from the conversation.
                transfer.startedAt = conversation.created;
                transfer.finishedAt = conversation.updated;
                items.add(transfer);
            }

            conversations.items = items;
        }
        return conversations;
    }

}
