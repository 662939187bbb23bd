/*
 * Pairs the inherited service info with the payload read from "GetConversationIdResult". There is
 * no public constructor, so code outside Gson creates it only through Builder.
 * InboxGetConversationIdResponse reads getConversationIdResult when it checks validity.
 */
package de.teldetec.kleinanzeigen.inbox.data.entity.getconversationid;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;
import de.teldetec.kleinanzeigen.data.webservice.entity.ServiceInfoEntity;

public class ServiceResultEntity extends AbstractServiceResultEntity {

    @SerializedName("GetConversationIdResult")
    @Expose
    public GetConversationIdResultEntity getConversationIdResult;


    /**
     * Copies both builder fields, including the inherited serviceInfo.
     */
    private ServiceResultEntity(Builder builder) {
        this.serviceInfo = builder.serviceInfo;
        this.getConversationIdResult = builder.getConversationIdResult;
    }


    public static final class Builder {

        private ServiceInfoEntity serviceInfo;
        private GetConversationIdResultEntity getConversationIdResult;

        /**
         * Takes the service info first; null is accepted.
         */
        public Builder(ServiceInfoEntity serviceInfo) {
            this.serviceInfo = serviceInfo;
        }


        /**
         * If it is never called, the payload stays null, and
         * InboxGetConversationIdResponse.isValid then returns false.
         */
        public Builder getConversationIdResult(GetConversationIdResultEntity getConversationIdResult) {
            this.getConversationIdResult = getConversationIdResult;
            return this;
        }


        public ServiceResultEntity build() {
            return new ServiceResultEntity(this);
        }

    }

}
