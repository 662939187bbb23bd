package app.messages.model;

/**
 * Conversation of a {@link ConversationList}.
 */
public final class Conversation {

    @qa.a_2
    @qa.c_2("adPic")
    public String adPic;

    @qa.a_2
    @qa.c_2("adState")
    public String adState;

    @qa.a_2
    @qa.c_2("adTitle")
    public String adTitle;

    @qa.a_2
    @qa.c_2("fromTitle")
    public String fromTitle;

    @qa.a_2
    @qa.c_2("conversationId")
    public String conversationId;

    @qa.a_2
    @qa.c_2("adno")
    public long adNo;

    @qa.a_2
    @qa.c_2("created")
    public long created;

    @qa.a_2
    @qa.c_2("updated")
    public long updated;

    @qa.a_2
    @qa.c_2("totalMessages")
    public int totalMessages;

    @qa.a_2
    @qa.c_2("latestMessage")
    public ConversationMessage latestMessage;

}
