package app.conversation.model;

import api.result.ResultBody;
import qa.a_2;
import qa.c_2;

/**
 * conversationMessagesResult may be null, so callers must check it before reading it.
 */
public final class ServiceResult extends ResultBody {

    @a_2
    @c_2("ConversationMessagesResult")
    public ConversationMessagesResult conversationMessagesResult;

}
