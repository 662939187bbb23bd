package app.messages.model;

import java.util.List;

/**
 * Represents a list of conversations.
 */
public final class ConversationList {

    @qa.a_2
    @qa.c_2("total")
    public int total;

    @qa.a_2
    @qa.c_2("oldest")
    public long oldest;

    @qa.a_2
    @qa.c_2("newest")
    public long newest;

    @qa.a_2
    @qa.c_2("conversation")
    public List<Conversation> conversationList;

}
