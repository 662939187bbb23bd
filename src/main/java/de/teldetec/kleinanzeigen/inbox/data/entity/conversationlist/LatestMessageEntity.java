/*
 * Gson model of the newest message in a conversation. It holds the text, four flags (from me,
 * read, has attachments, system message) and a created value. Gson fills it through the no-arg
 * constructor. Builder requires the text and the created value, and the flags stay false unless
 * their setters are called.
 */
package de.teldetec.kleinanzeigen.inbox.data.entity.conversationlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LatestMessageEntity {

    @Expose
    @SerializedName("message")
    public String message;

    /**
     * The JSON keys keep their "is" and "has" prefixes, matching the field names exactly.
     */
    @Expose
    @SerializedName("isFromMe")
    public boolean isFromMe;

    @Expose
    @SerializedName("isRead")
    public boolean isRead;

    /**
     * Only a flag, since this model carries no attachment data itself.
     */
    @Expose
    @SerializedName("hasAttachments")
    public boolean hasAttachments;

    @Expose
    @SerializedName("isSystemMessage")
    public boolean isSystemMessage;

    @Expose
    @SerializedName("created")
    public long created;

    /**
     * Used by Gson, and any boolean key missing from the JSON stays false.
     */
    public LatestMessageEntity() {
    }

    /**
     * Copies all six fields from the builder.
     */
    private LatestMessageEntity(Builder builder) {
        message = builder.message;
        isFromMe = builder.isFromMe;
        isRead = builder.isRead;
        hasAttachments = builder.hasAttachments;
        isSystemMessage = builder.isSystemMessage;
        created = builder.created;
    }

    public static final class Builder {

        private String message;
        private boolean isFromMe;
        private boolean isRead;
        private boolean hasAttachments;
        private boolean isSystemMessage;
        private long created;

        /**
         * For example, new Builder("Hi", 5).isRead(true).build() gives message "Hi", created 5,
         * isRead true, and false for isFromMe, hasAttachments and isSystemMessage.
         */
        public Builder(String message, long created) {
            this.message = message;
            this.created = created;
        }

        public Builder isFromMe(boolean val) {
            isFromMe = val;
            return this;
        }

        public Builder isRead(boolean val) {
            isRead = val;
            return this;
        }

        public Builder hasAttachments(boolean val) {
            hasAttachments = val;
            return this;
        }

        public Builder isSystemMessage(boolean val) {
            isSystemMessage = val;
            return this;
        }

        public LatestMessageEntity build() {
            return new LatestMessageEntity(this);
        }
    }
}
