/*
 * Wraps the conversation-messages payload next to the service info inherited from
 * AbstractServiceResultEntity. Gson fills conversationMessagesResult from
 * "ConversationMessagesResult". Builder takes the service info up front and the payload
 * optionally.
 */
package de.teldetec.kleinanzeigen.inbox.data.entity.conversationmessages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;
import de.teldetec.kleinanzeigen.data.webservice.entity.ServiceInfoEntity;

public class ServiceResultEntity extends AbstractServiceResultEntity {

    @SerializedName("ConversationMessagesResult")
    @Expose
    public ConversationMessagesResultEntity conversationMessagesResult;

    public ServiceResultEntity() {
        super();
    }


    /**
     * Assigns the inherited serviceInfo field directly, so a built result exposes it to the
     * response classes just as a deserialized one does.
     */
    private ServiceResultEntity(Builder builder) {
        this.serviceInfo = builder.serviceInfo;
        this.conversationMessagesResult = builder.conversationMessagesResult;
    }


    public static final class Builder {

        private ServiceInfoEntity serviceInfo;
        private ConversationMessagesResultEntity conversationMessagesResult;

        /**
         * No null check; a null serviceInfo passes straight into the built result.
         */
        public Builder(ServiceInfoEntity serviceInfo) {
            this.serviceInfo = serviceInfo;
        }


        public Builder conversationMessagesResult(ConversationMessagesResultEntity conversationMessagesResult) {
            this.conversationMessagesResult = conversationMessagesResult;
            return this;
        }


        public ServiceResultEntity build() {
            return new ServiceResultEntity(this);
        }

    }

}
