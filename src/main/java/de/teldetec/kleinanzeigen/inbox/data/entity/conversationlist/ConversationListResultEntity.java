/*
 * Gson model of one page of a conversation list. It holds a total count, oldest and newest values,
 * and the conversation entries under the key "conversation". Builder has no required arguments, so
 * every field is optional and defaults to 0 or null.
 */
package de.teldetec.kleinanzeigen.inbox.data.entity.conversationlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConversationListResultEntity {
    
    /**
     * Stored separately from the list and never compared with its size.
     */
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
     * The singular JSON key "conversation" maps to this list, which is null when the key is
     * absent.
     */
    @Expose
    @SerializedName("conversation")
    public List<ConversationEntity> conversationList;

    public ConversationListResultEntity() { }

    private ConversationListResultEntity(Builder builder) {
        total = builder.total;
        oldest = builder.oldest;
        newest = builder.newest;
        conversationList = builder.conversationList;
    }

    public static final class Builder {
        
        private int total;
        private long oldest;
        private long newest;
        private List<ConversationEntity> conversationList;

        public Builder total(int val) {
            total = val;
            return this;
        }

        public Builder oldest(long val) {
            oldest = val;
            return this;
        }

        public Builder newest(long val) {
            newest = val;
            return this;
        }

        /**
         * Stores the list reference without copying it, so later changes to that list show up in
         * entities already built.
         */
        public Builder conversationList(List<ConversationEntity> val) {
            conversationList = val;
            return this;
        }

        /**
         * Returns a new entity built from the current builder values.
         */
        public ConversationListResultEntity build() {
            return new ConversationListResultEntity(this);
        }
    }
}
