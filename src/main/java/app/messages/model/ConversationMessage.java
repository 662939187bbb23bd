/*
 * Gson model of one message with its text, created value and four flags for sender, system origin,
 * read state and attachments.
 */
package app.messages.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Message of a {@link Conversation}.
 */
public final class ConversationMessage {

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("created")
    public long created;

    /**
     * Each flag defaults to false when its key is missing.
     */
    @Expose
    @SerializedName("isFromMe")
    public boolean isFromMe;

    @Expose
    @SerializedName("isSystemMessage")
    public boolean isSystemMessage;

    @Expose
    @SerializedName("isRead")
    public boolean isRead;

    @Expose
    @SerializedName("hasAttachments")
    public boolean hasAttachments;

}
