/*
 * Holds the conversation id string read from the JSON key "conversationId", built either by Gson
 * or directly with an id.
 */
package de.teldetec.kleinanzeigen.inbox.data.entity.getconversationid;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetConversationIdResultEntity {

    @SerializedName("conversationId")
    @Expose
     public String conversationId;


    public GetConversationIdResultEntity(String conversationId) {
        this.conversationId = conversationId;
    }


    public GetConversationIdResultEntity() {
        super();
    }

}
