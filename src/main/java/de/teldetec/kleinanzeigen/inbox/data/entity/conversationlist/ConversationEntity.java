/*
 * Gson model of one conversation entry. It holds the conversation id, a counterpart title, a
 * message count, the ad it concerns (number, state, title, picture), a nested latest-message
 * summary, and created and updated values. Gson fills the public fields through the no-arg
 * constructor. Hand-built instances go through Builder, whose constructor takes the id, ad number,
 * ad title, latest message and created value, while the remaining fields are optional setters.
 */
package de.teldetec.kleinanzeigen.inbox.data.entity.conversationlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConversationEntity {

    @Expose
    @SerializedName("conversationId")
    public String conversationId;

    @Expose
    @SerializedName("fromTitle")
    public String fromTitle;

    /**
     * This is a primitive, so a missing key leaves 0 rather than null.
     */
    @Expose
    @SerializedName("totalMessages")
    public int totalMessages;

    /**
     * The JSON key is the lowercase "adno", so the annotation must stay even if the field is
     * renamed.
     */
    @Expose
    @SerializedName("adno")
    public long adNo;

    @Expose
    @SerializedName("adState")
    public String adState;

    @Expose
    @SerializedName("adTitle")
    public String adTitle;

    @Expose
    @SerializedName("adPic")
    public String adPic;

    /**
     * Nested object parsed by Gson into LatestMessageEntity, and null if the key is absent.
     */
    @Expose
    @SerializedName("latestMessage")
    public LatestMessageEntity latestMessage;

    @Expose
    @SerializedName("created")
    public long created;

    /**
     * Builder leaves this at 0 unless updated() is called.
     */
    @Expose
    @SerializedName("updated")
    public long updated;

    public ConversationEntity() {
    }

    /**
     * Copies all ten fields from the builder as they stand.
     */
    private ConversationEntity(Builder builder) {
        conversationId = builder.conversationId;
        fromTitle = builder.fromTitle;
        totalMessages = builder.totalMessages;
        adNo = builder.adNo;
        adState = builder.adState;
        adTitle = builder.adTitle;
        adPic = builder.adPic;
        latestMessage = builder.latestMessage;
        created = builder.created;
        updated = builder.updated;
    }

    public static final class Builder {

        private String conversationId;
        private String fromTitle;
        private int totalMessages;
        private long adNo;
        private String adState;
        private String adTitle;
        private String adPic;
        private LatestMessageEntity latestMessage;
        private long created;
        private long updated;

        /**
         * Any field not set later keeps its default. For example, calling build() right after this
         * constructor gives totalMessages 0, updated 0, and null for fromTitle, adState and adPic.
         */
        public Builder(String conversationId, long adNo, String adTitle, LatestMessageEntity latestMessage, long created) {
            this.conversationId = conversationId;
            this.adNo = adNo;
            this.adTitle = adTitle;
            this.latestMessage = latestMessage;
            this.created = created;
        }

        public Builder fromTitle(String val) {
            fromTitle = val;
            return this;
        }

        public Builder totalMessages(int val) {
            totalMessages = val;
            return this;
        }

        public Builder adState(String val) {
            adState = val;
            return this;
        }

        public Builder adPic(String val) {
            adPic = val;
            return this;
        }

        public Builder updated(long val) {
            updated = val;
            return this;
        }

        /**
         * Each call returns a new entity, so the builder can be reused.
         */
        public ConversationEntity build() {
            return new ConversationEntity(this);
        }
    }
}
