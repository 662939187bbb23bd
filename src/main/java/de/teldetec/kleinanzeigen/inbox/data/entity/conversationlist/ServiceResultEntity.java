/*
 * Service result for the conversation list call. It pairs the inherited serviceInfo with the list
 * page parsed from "ConversationListResult". Gson builds it through the no-arg constructor, and
 * hand-built instances use Builder, which needs the service info and takes the list result as an
 * optional setter.
 */
package de.teldetec.kleinanzeigen.inbox.data.entity.conversationlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;
import de.teldetec.kleinanzeigen.data.webservice.entity.ServiceInfoEntity;

public class ServiceResultEntity extends AbstractServiceResultEntity {

    @Expose
    @SerializedName("ConversationListResult")
    public ConversationListResultEntity conversationListResult;

    public ServiceResultEntity() { }

    /**
     * serviceInfo is inherited from the base class, so it is assigned here rather than declared.
     */
    private ServiceResultEntity(Builder builder) {
        serviceInfo = builder.serviceInfo;
        conversationListResult = builder.conversationListResult;
    }

    public static final class Builder {

        private ServiceInfoEntity serviceInfo;
        private ConversationListResultEntity conversationListResult;

        /**
         * Service info is mandatory, and conversationListResult stays null unless set.
         */
        public Builder(ServiceInfoEntity serviceInfo) {
            this.serviceInfo = serviceInfo;
        }

        public Builder conversationListResult(ConversationListResultEntity val) {
            conversationListResult = val;
            return this;
        }

        /**
         * Each call yields a new entity from the builder's current values.
         */
        public ServiceResultEntity build() {
            return new ServiceResultEntity(this);
        }
    }
}
