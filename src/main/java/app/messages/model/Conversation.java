/*
 * Gson model of one conversation entry: the ad's picture, state and title, the sender title, ids,
 * created and updated values, message count, and the latest message as a nested
 * ConversationMessage.
 */
package app.messages.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Conversation of a {@link ConversationList}.
 */
public final class Conversation {

    @Expose
    @SerializedName("adPic")
    public String adPic;

    @Expose
    @SerializedName("adState")
    public String adState;

    @Expose
    @SerializedName("adTitle")
    public String adTitle;

    @Expose
    @SerializedName("fromTitle")
    public String fromTitle;

    @Expose
    @SerializedName("conversationId")
    public String conversationId;

    @Expose
    @SerializedName("adno")
    public long adNo;

    @Expose
    @SerializedName("created")
    public long created;

    @Expose
    @SerializedName("updated")
    public long updated;

    /**
     * Primitive fields stay 0 when their key is missing from the JSON.
     */
    @Expose
    @SerializedName("totalMessages")
    public int totalMessages;

    @Expose
    @SerializedName("latestMessage")
    public ConversationMessage latestMessage;

}
