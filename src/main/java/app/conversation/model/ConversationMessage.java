package app.conversation.model;

import java.util.List;

import qa.a_2;
import qa.c_2;

/**
 * The flags are Boolean, not boolean, so each may be null. Test them with Boolean.TRUE.equals(...)
 * rather than unboxing, which avoids a NullPointerException.
 */
public final class ConversationMessage {

    @a_2
    @c_2("messageId")
    public String messageId;

    @a_2
    @c_2("senderUserId")
    public String senderUserId;

    @a_2
    @c_2("isSystemMessage")
    public Boolean isSystemMessage;

    @a_2
    @c_2("isFromMe")
    public Boolean isFromMe;

    @a_2
    @c_2("isRead")
    public Boolean isRead;

    @a_2
    @c_2("created")
    public Long created;

    @a_2
    @c_2("message")
    public String message;

    @a_2
    @c_2("extendedText")
    public String extendedText;

    @a_2
    @c_2("sender")
    public String sender;

    @a_2
    @c_2("recipientUserId")
    public String recipientUserId;

    @a_2
    @c_2("recipient")
    public String recipient;

    @a_2
    @c_2("attachments")
    public List<Attachment> attachmentList;

}
