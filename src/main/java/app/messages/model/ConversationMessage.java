package app.messages.model;

/**
 * Message of a {@link Conversation}.
 */
public final class ConversationMessage {

    @qa.a_2
    @qa.c_2("message")
    public String message;

    @qa.a_2
    @qa.c_2("created")
    public long created;

    @qa.a_2
    @qa.c_2("isFromMe")
    public boolean isFromMe;

    @qa.a_2
    @qa.c_2("isSystemMessage")
    public boolean isSystemMessage;

    @qa.a_2
    @qa.c_2("isRead")
    public boolean isRead;

    @qa.a_2
    @qa.c_2("hasAttachments")
    public boolean hasAttachments;

}
