/*
 * Gson model for one message in a conversation, filled from the JSON keys named in
 * @SerializedName. When Gson filters on @Expose, only these annotated fields are read or written.
 * The flags and the created time are boxed types, so a key missing from the JSON leaves them null
 * instead of false or zero.
 */
package app.conversation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ConversationMessage {

    @Expose
    @SerializedName("messageId")
    public String messageId;

    @Expose
    @SerializedName("senderUserId")
    public String senderUserId;

    @Expose
    @SerializedName("isSystemMessage")
    public Boolean isSystemMessage;

    @Expose
    @SerializedName("isFromMe")
    public Boolean isFromMe;

    @Expose
    @SerializedName("isRead")
    public Boolean isRead;

    @Expose
    @SerializedName("created")
    public Long created;

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("extendedText")
    public String extendedText;

    @Expose
    @SerializedName("sender")
    public String sender;

    @Expose
    @SerializedName("recipientUserId")
    public String recipientUserId;

    @Expose
    @SerializedName("recipient")
    public String recipient;

    /**
     * Read from the JSON key attachments, not attachmentList, and left null when that key is
     * absent.
     */
    @Expose
    @SerializedName("attachments")
    public List<Attachment> attachmentList;

}
