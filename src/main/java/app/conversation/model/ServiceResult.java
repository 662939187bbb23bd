/*
 * ResultBody subtype whose only payload is a ConversationMessagesResult, read from the JSON key
 * with that same name.
 */
package app.conversation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ResultBody;

public final class ServiceResult extends ResultBody {

    @Expose
    @SerializedName("ConversationMessagesResult")
    public ConversationMessagesResult conversationMessagesResult;

}
