/*
 * Holds the list of strings the service reports under "succeeded" after a delete. The only
 * constructor is private and is used by Builder.
 */
package de.teldetec.kleinanzeigen.inbox.data.entity.deleteconversation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeleteConversationResultEntity {

    @SerializedName("succeeded")
    @Expose
    public List<String> succeeded;


    private DeleteConversationResultEntity(Builder builder) {
        this.succeeded = builder.succeeded;
    }


    public static final class Builder {

        private List<String> succeeded;

        /**
         * The list is stored as passed, not copied; null is accepted and kept.
         */
        public Builder succeeded(List<String> succeeded) {
            this.succeeded = succeeded;
            return this;
        }


        public DeleteConversationResultEntity build() {
            return new DeleteConversationResultEntity(this);
        }

    }

}
