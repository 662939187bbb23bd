/*
 * Maps a single conversation message: sender and recipient with their user ids, text and extended
 * text, read, system and from-me flags, a creation value and attachments. Gson fills it through
 * the no-argument constructor. Builder requires id, text, created and isFromMe and supplies
 * defaults for the flags.
 */
package de.teldetec.kleinanzeigen.inbox.data.entity.conversationmessages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageEntity {

    @SerializedName("messageId")
    @Expose
    public String messageId;

    @SerializedName("sender")
    @Expose
    public String sender;

    @SerializedName("senderUserId")
    @Expose
    public String senderUserId;

    @SerializedName("recipient")
    @Expose
    public String recipient;

    @SerializedName("recipientUserId")
    @Expose
    public String recipientUserId;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("extendedText")
    @Expose
    public String extendedText;

    /**
     * The flags are Boolean, not boolean, so after deserialization a missing key leaves null.
     * Unboxing such a value without a null check throws a NullPointerException.
     */
    @SerializedName("isRead")
    @Expose
    public Boolean isRead;

    @SerializedName("isSystemMessage")
    @Expose
    public Boolean isSystemMessage;

    @SerializedName("isFromMe")
    @Expose
    public Boolean isFromMe;

    @SerializedName("created")
    @Expose
    public Long created;

    /**
     * Read from the JSON key "attachments"; it stays null when the key is missing.
     */
    @SerializedName("attachments")
    @Expose
    public List<AttachmentEntity> attachmentList;

    public MessageEntity() {
        super();
    }


    /**
     * Copies each of the twelve builder fields one to one; attachmentList keeps the same list
     * reference the builder was given.
     */
    private MessageEntity(Builder builder) {
        this.messageId = builder.messageId;
        this.sender = builder.sender;
        this.senderUserId = builder.senderUserId;
        this.recipient = builder.recipient;
        this.recipientUserId = builder.recipientUserId;
        this.message = builder.message;
        this.extendedText = builder.extendedText;
        this.isRead = builder.isRead;
        this.isSystemMessage = builder.isSystemMessage;
        this.isFromMe = builder.isFromMe;
        this.created = builder.created;
        this.attachmentList = builder.attachmentList;

    }


    public static final class Builder {

        private String messageId;
        private String sender;
        private String senderUserId;
        private String recipient;
        private String recipientUserId;
        private String message;
        private String extendedText;
        private Boolean isRead;
        private Boolean isSystemMessage;
        private Boolean isFromMe;
        private Long created;
        private List<AttachmentEntity> attachmentList;

        /**
         * isFromMe is a primitive and is autoboxed, so it is never null, while messageId, message
         * and created may be null. The defaults make a built message read and non-system. Example:
         * new Builder("m1", "hi", 5L, true).build() gives isRead true, isSystemMessage false, and
         * null sender, recipient and attachments.
         */
        public Builder(String messageId, String message, Long created, boolean isFromMe) {
            this.messageId = messageId;
            this.message = message;
            this.created = created;
            this.isFromMe = isFromMe;
            this.isSystemMessage = false;
            this.isRead = true;
        }


        public Builder sender(String sender) {
            this.sender = sender;
            return this;
        }


        public Builder senderUserId(String senderUserId) {
            this.senderUserId = senderUserId;
            return this;
        }


        public Builder recipient(String recipient) {
            this.recipient = recipient;
            return this;
        }


        public Builder recipientUserId(String recipientUserId) {
            this.recipientUserId = recipientUserId;
            return this;
        }


        public Builder extendedText(String extendedText) {
            this.extendedText = extendedText;
            return this;
        }


        /**
         * Passing null here replaces the true default and leaves isRead null in the built message.
         */
        public Builder isRead(Boolean isRead) {
            this.isRead = isRead;
            return this;
        }


        /**
         * Likewise, null here replaces the false default.
         */
        public Builder isSystemMessage(Boolean isSystemMessage) {
            this.isSystemMessage = isSystemMessage;
            return this;
        }


        public Builder attachmentList(List<AttachmentEntity> attachmentList) {
            this.attachmentList = attachmentList;
            return this;
        }


        public MessageEntity build() {
            return new MessageEntity(this);
        }

    }

}
