package app.messages.model;

import api.result.ResultBody;

/**
 * Response data of the conversation list request.
 */
public final class ConversationListResponse extends ResultBody {

    @qa.a_2
    @qa.c_2("ConversationListResult")
    public ConversationList conversationListResult;

}
