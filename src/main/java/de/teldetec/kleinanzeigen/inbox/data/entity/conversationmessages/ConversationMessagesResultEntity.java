/*
 * Holds the payload of a conversation-messages result: ad data (number, title, state, picture),
 * the oldest and newest values and the list of messages. Gson fills it by the serialized keys, and
 * Builder assembles it in code with every setter optional.
 */
package de.teldetec.kleinanzeigen.inbox.data.entity.conversationmessages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConversationMessagesResultEntity {

    /**
     * oldest and newest are boxed, so each stays null when its key is missing from the JSON.
     */
    @SerializedName("oldest")
    @Expose
    public Long oldest;

    @SerializedName("newest")
    @Expose
    public Long newest;

    @SerializedName("adNumber")
    @Expose
    public Long adNumber;

    @SerializedName("adTitle")
    @Expose
    public String adTitle;

    @SerializedName("adState")
    @Expose
    public String adState;

    @SerializedName("adPic")
    @Expose
    public String adPic;

    /**
     * The JSON key is "message", singular, but it holds the list; it stays null, not empty, when
     * the key is absent.
     */
    @SerializedName("message")
    @Expose
    public List<MessageEntity> messageList;


    public ConversationMessagesResultEntity() {
        super();
    }


    /**
     * Builder has no adState setter, so instances made this way always have adState null. The list
     * reference is stored as passed, not copied.
     */
    private ConversationMessagesResultEntity(Builder builder) {
        this.oldest = builder.oldest;
        this.newest = builder.newest;
        this.adNumber = builder.adNumber;
        this.adTitle = builder.adTitle;
        this.adPic = builder.adPic;
        this.messageList = builder.messageList;
    }


    /**
     * No constructor arguments are required; build() with no setters called gives an object whose
     * fields are all null.
     */
    public static final class Builder {

        private Long oldest;
        private Long newest;
        private Long adNumber;
        private String adTitle;
        private String adPic;
        private List<MessageEntity> messageList;

        public Builder oldest(Long oldest) {
            this.oldest = oldest;
            return this;
        }


        public Builder newest(Long newest) {
            this.newest = newest;
            return this;
        }


        public Builder adNumber(Long adNumber) {
            this.adNumber = adNumber;
            return this;
        }


        public Builder adTitle(String adTitle) {
            this.adTitle = adTitle;
            return this;
        }


        public Builder adPic(String adPic) {
            this.adPic = adPic;
            return this;
        }


        public Builder messageList(List<MessageEntity> messageList) {
            this.messageList = messageList;
            return this;
        }


        public ConversationMessagesResultEntity build() {
            return new ConversationMessagesResultEntity(this);
        }

    }

}
