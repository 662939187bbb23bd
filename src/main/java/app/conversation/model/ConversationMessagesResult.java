/*
 * Gson model for one page of a conversation: details of the ad it belongs to, the newest and
 * oldest bounds as boxed Longs, and the messages themselves.
 */
package app.conversation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ConversationMessagesResult {

    @Expose
    @SerializedName("adNumber")
    public Long adNumber;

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
    @SerializedName("newest")
    public Long newest;

    @Expose
    @SerializedName("oldest")
    public Long oldest;

    /**
     * Mapped from the singular JSON key message, yet it holds the whole list of
     * ConversationMessage entries.
     */
    @Expose
    @SerializedName("message")
    public List<ConversationMessage> messageList;

}
