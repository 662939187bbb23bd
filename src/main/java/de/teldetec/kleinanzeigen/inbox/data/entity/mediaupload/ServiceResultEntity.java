/*
 * Models the ServiceResult part of a media upload reply. It holds an optional result set of
 * uploaded media and an optional error set, next to the service info kept by the base class. Gson
 * fills it through the no-argument constructor. In code it is built with the nested Builder from a
 * service info plus whichever sets are needed.
 */
package de.teldetec.kleinanzeigen.inbox.data.entity.mediaupload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;
import de.teldetec.kleinanzeigen.data.webservice.entity.ServiceInfoEntity;

public class ServiceResultEntity extends AbstractServiceResultEntity {

    @Expose
    @SerializedName("InboxUploadMediaResultSet")
    public InboxUploadMediaResultSetEntity inboxUploadMediaResultSet;

    @Expose
    @SerializedName("InboxUploadMediaErrorSet")
    public InboxUploadMediaErrorSetEntity inboxUploadMediaErrorSet;

    public ServiceResultEntity() {
    }

    /**
     * Copies all three builder values as they are, so any set never passed to the builder stays
     * null.
     */
    private ServiceResultEntity(Builder builder) {
        inboxUploadMediaResultSet = builder.inboxUploadMediaResultSet;
        serviceInfo = builder.serviceInfo;
        inboxUploadMediaErrorSet = builder.inboxUploadMediaErrorSet;
    }

    public static final class Builder {
        private InboxUploadMediaResultSetEntity inboxUploadMediaResultSet;
        private InboxUploadMediaErrorSetEntity inboxUploadMediaErrorSet;
        private ServiceInfoEntity serviceInfo;

        /**
         * Service info is the one value the builder needs up front. Both sets are optional setters
         * that return the builder for chaining. Each build call yields a new entity that shares
         * the same set references.
         */
        public Builder(ServiceInfoEntity serviceInfo) {
            this.serviceInfo = serviceInfo;
        }

        public Builder inboxUploadMediaResultSet(InboxUploadMediaResultSetEntity val) {
            inboxUploadMediaResultSet = val;
            return this;
        }

        public Builder inboxUploadMediaErrorSet(InboxUploadMediaErrorSetEntity val) {
            inboxUploadMediaErrorSet = val;
            return this;
        }

        public ServiceResultEntity build() {
            return new ServiceResultEntity(this);
        }
    }
}
