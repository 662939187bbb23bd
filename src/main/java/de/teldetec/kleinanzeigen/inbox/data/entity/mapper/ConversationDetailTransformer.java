/*
 * Builds a ConversationDetailModel from a conversation-messages response. The ad fields and the
 * newest/oldest paging markers are copied, then each message is mapped, and each message's
 * attachments are mapped in turn. Four methods share the name transform, and Java picks the
 * overload from the argument's static type. Text of non-system messages goes through the injected
 * Formatter to span phone numbers, while system message text is kept as it is.
 */
package de.teldetec.kleinanzeigen.inbox.data.entity.mapper;

import de.teldetec.kleinanzeigen.inbox.data.entity.conversationmessages.AttachmentEntity;
import de.teldetec.kleinanzeigen.inbox.data.entity.conversationmessages.ConversationMessagesResponse;
import de.teldetec.kleinanzeigen.inbox.data.entity.conversationmessages.ConversationMessagesResultEntity;
import de.teldetec.kleinanzeigen.inbox.data.entity.conversationmessages.MessageEntity;
import de.teldetec.kleinanzeigen.inbox.presentation.model.AttachmentModel;
import de.teldetec.kleinanzeigen.inbox.presentation.model.ConversationDetailModel;
import de.teldetec.kleinanzeigen.inbox.presentation.model.MessageModel;
import de.teldetec.kleinanzeigen.util.Formatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Transformer that maps ServiceResult-object to a ConversationDetailModel
 */
public class ConversationDetailTransformer {

    /**
     * Read only by transformMessage; InboxEntityMapper supplies it each time it builds this
     * transformer.
     */
    private final Formatter formatter;

    ConversationDetailTransformer(Formatter formatter) {
        this.formatter = formatter;
    }


    /**
     * If the response is null or has no result or message list, an empty ConversationDetailModel
     * with no fields set is returned instead of null.
     */
    public ConversationDetailModel transform(ConversationMessagesResponse entity) {
        ConversationDetailModel model = new ConversationDetailModel();

        if (entity != null
                && entity.serviceResult.conversationMessagesResult != null
                && entity.serviceResult.conversationMessagesResult.messageList != null) {

            ConversationMessagesResultEntity conversationMessagesResultEntity = entity.serviceResult.conversationMessagesResult;
            model = new ConversationDetailModel();
            model.setAdImgUrl(conversationMessagesResultEntity.adPic);
            model.setAdNumber(conversationMessagesResultEntity.adNumber);
            model.setAdTitle(conversationMessagesResultEntity.adTitle);
            model.setAdState(conversationMessagesResultEntity.adState);
            model.setNewest(conversationMessagesResultEntity.newest);
            model.setOldest(conversationMessagesResultEntity.oldest);

            // Sized to the source list so adding every message needs no resizing; the output keeps
            // the source order.
            List<MessageModel> messageModelList = new ArrayList<>(
                    conversationMessagesResultEntity.messageList.size());

            for (MessageEntity messageEntity : conversationMessagesResultEntity.messageList) {
                messageModelList.add(transform(messageEntity));
            }
            model.setMessageList(messageModelList);

        }

        return model;
    }


    /**
     * Copies the message fields one to one except the text, which goes through transformMessage.
     * The attachment list is set only when the source has one, so a message without attachments
     * leaves that field unset.
     */
    private MessageModel transform(MessageEntity entity) {
        MessageModel model = new MessageModel();
        model.setCreated(entity.created);
        model.setIsFromMe(entity.isFromMe);
        model.setIsRead(entity.isRead);
        model.setIsSystemMessage(entity.isSystemMessage);
        model.setText(transformMessage(entity));
        model.setExtendedText(entity.extendedText);
        model.setMessageId(entity.messageId);
        model.setRecipient(entity.recipient);
        model.setRecipientId(entity.recipientUserId);
        model.setSender(entity.sender);
        model.setSenderId(entity.senderUserId);

        if (entity.attachmentList != null) {
            model.setAttachmentList(transform(entity.attachmentList));
        }

        return model;
    }

    /**
     * Maps attachments in list order; an empty source list gives an empty result list.
     */
    private List<AttachmentModel> transform(List<AttachmentEntity> attachmentEntityList) {
        List<AttachmentModel> attachmentModelList = new ArrayList<>(attachmentEntityList.size());
        for (AttachmentEntity attachmentEntity : attachmentEntityList) {
            attachmentModelList.add(transform(attachmentEntity));
        }
        return attachmentModelList;
    }

    private AttachmentModel transform(AttachmentEntity entity) {
        AttachmentModel model = new AttachmentModel();
        model.setType(entity.type);
        model.setName(entity.name);
        model.setThumbUrl(entity.thumbUrl);
        model.setUrlExpires(entity.urlExpires);
        return model;
    }

    /**
     * The CharSequence return type lets either branch's value through unchanged; system messages
     * are never run through phone-number spanning.
     */
    private CharSequence transformMessage(MessageEntity entity) {
        if (entity.isSystemMessage) {
            return entity.message;
        } else {
            return formatter.spanPhoneNumbers(entity.message);
        }
    }

}
