package app.conversation.model;

import java.util.List;

import qa.a_2;
import qa.c_2;

/**
 * Every field is a reference type, so any of them, including messageList, may be null.
 */
public final class ConversationMessagesResult {

    @a_2
    @c_2("adNumber")
    public Long adNumber;

    @a_2
    @c_2("adPic")
    public String adPic;

    @a_2
    @c_2("adState")
    public String adState;

    @a_2
    @c_2("adTitle")
    public String adTitle;

    @a_2
    @c_2("newest")
    public Long newest;

    @a_2
    @c_2("oldest")
    public Long oldest;

    @a_2
    @c_2("message")
    public List<ConversationMessage> messageList;

}
