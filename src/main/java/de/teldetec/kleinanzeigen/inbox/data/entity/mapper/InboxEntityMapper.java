/*
 * Injected entry point that turns inbox service responses into presentation models. Each public
 * method creates a new transformer for the call and delegates to it, and only the
 * conversation-detail path uses the injected Formatter. createMessageFromMe instead fills a
 * locally built message with the attachments and the message id from a media-upload response.
 */
package de.teldetec.kleinanzeigen.inbox.data.entity.mapper;

import de.teldetec.kleinanzeigen.inbox.data.entity.attachmenturl.InboxGetAttachmentUrlResponse;
import de.teldetec.kleinanzeigen.inbox.data.entity.conversationlist.GetConversationsResponse;
import de.teldetec.kleinanzeigen.inbox.data.entity.conversationmessages.ConversationMessagesResponse;
import de.teldetec.kleinanzeigen.inbox.data.entity.mediaupload.InboxUploadMediaResponse;
import messages.model.AttachmentUrlModel;
import de.teldetec.kleinanzeigen.inbox.presentation.model.ConversationDetailModel;
import de.teldetec.kleinanzeigen.inbox.presentation.model.ConversationListModel;
import de.teldetec.kleinanzeigen.inbox.presentation.model.MessageModel;
import de.teldetec.kleinanzeigen.util.Formatter;

import java.util.List;

import javax.inject.Inject;

public class InboxEntityMapper {

    /**
     * Held only to pass to ConversationDetailTransformer; the other transformers hold no state, so
     * the per-call instances share nothing.
     */
    private final Formatter formatter;

    @Inject
    public InboxEntityMapper(Formatter formatter) {
        this.formatter = formatter;
    }

    public ConversationListModel transform(GetConversationsResponse entity) {
        return new ConversationListTransformer().transform(entity);
    }

    public ConversationDetailModel transform(ConversationMessagesResponse entity) {
        return new ConversationDetailTransformer(formatter).transform(entity);
    }

    public List<AttachmentUrlModel> transform(InboxGetAttachmentUrlResponse inboxGetAttachmentUrlResponse) {
        return new AttachmentUrlInfoTransformer().transform(inboxGetAttachmentUrlResponse);
    }

    /**
     * localFilePaths is paired by index with the uploaded media list, so it must have at least as
     * many entries as that list.
     */
    public MessageModel createMessageFromMe(MessageModel messageModelWithoutMessageId,
                                            InboxUploadMediaResponse response, List<String> localFilePaths) {
        return new InboxMessageModelExtender().extend(messageModelWithoutMessageId, response, localFilePaths);
    }

}
