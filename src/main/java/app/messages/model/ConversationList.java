/*
 * Gson model of a page of conversations with its total, oldest and newest values.
 */
package app.messages.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Represents a list of conversations.
 */
public final class ConversationList {

    @Expose
    @SerializedName("total")
    public int total;

    @Expose
    @SerializedName("oldest")
    public long oldest;

    @Expose
    @SerializedName("newest")
    public long newest;

    /**
     * Filled from the JSON key conversation; null when that key is absent.
     */
    @Expose
    @SerializedName("conversation")
    public List<Conversation> conversationList;

}
