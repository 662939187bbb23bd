/*
 * Service result body of the conversation list reply, holding the list under
 * ConversationListResult; null if that key is missing.
 */
package app.messages.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ResultBody;

/**
 * Response data of the conversation list request.
 */
public final class ConversationListResponse extends ResultBody {

    @Expose
    @SerializedName("ConversationListResult")
    public ConversationList conversationListResult;

}
