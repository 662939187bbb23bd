/*
 * Pairs the inherited service info with the delete-conversation payload read from
 * "DeleteConversationResult". Gson uses the public no-argument constructor. Builder requires the
 * service info first, adds the payload optionally, then build() copies both into a new instance.
 */
package de.teldetec.kleinanzeigen.inbox.data.entity.deleteconversation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;
import de.teldetec.kleinanzeigen.data.webservice.entity.ServiceInfoEntity;

public class ServiceResultEntity extends AbstractServiceResultEntity {

    @SerializedName("DeleteConversationResult")
    @Expose
    public DeleteConversationResultEntity deleteConversationResult;

    public ServiceResultEntity() {
        super();
    }


    /**
     * Writes the inherited serviceInfo field, so DeleteConversationResponse.hasPartlyFailed reads
     * the code supplied to Builder.
     */
    private ServiceResultEntity(Builder builder) {
        this.serviceInfo = builder.serviceInfo;
        this.deleteConversationResult = builder.deleteConversationResult;
    }


    public static final class Builder {

        private ServiceInfoEntity serviceInfo;
        private DeleteConversationResultEntity deleteConversationResult;

        /**
         * Accepts null; the built result then carries no service info.
         */
        public Builder(ServiceInfoEntity serviceInfo) {
            this.serviceInfo = serviceInfo;
        }


        /**
         * Optional; if it is never called, deleteConversationResult stays null.
         */
        public Builder deleteConversationResult(DeleteConversationResultEntity deleteConversationResult) {
            this.deleteConversationResult = deleteConversationResult;
            return this;
        }


        public ServiceResultEntity build() {
            return new ServiceResultEntity(this);
        }

    }

}
