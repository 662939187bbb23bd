/*
 * Service result for the attachment URL call. It pairs the inherited serviceInfo with the payload
 * parsed from "AttachmentUrlResult". Gson builds it through the no-arg constructor, and hand-built
 * instances go through Builder, which needs the service info up front and takes the payload as an
 * optional setter.
 */
package de.teldetec.kleinanzeigen.inbox.data.entity.attachmenturl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;
import de.teldetec.kleinanzeigen.data.webservice.entity.ServiceInfoEntity;

public class ServiceResultEntity extends AbstractServiceResultEntity {

    @Expose
    @SerializedName("AttachmentUrlResult")
    public AttachmentUrlResultEntity attachmentUrlResult;
    
    public ServiceResultEntity() { }

    /**
     * serviceInfo is the inherited field, and both values are copied from the builder as they
     * stand.
     */
    private ServiceResultEntity(Builder builder) {
        serviceInfo = builder.serviceInfo;
        attachmentUrlResult = builder.attachmentUrlResult;
    }

    public static final class Builder {
        
        private ServiceInfoEntity serviceInfo;
        private AttachmentUrlResultEntity attachmentUrlResult;

        /**
         * Service info is required here, and attachmentUrlResult stays null unless its setter is
         * called.
         */
        public Builder(ServiceInfoEntity serviceInfo) {
            this.serviceInfo = serviceInfo;
        }

        public Builder attachmentUrlResult(AttachmentUrlResultEntity val) {
            attachmentUrlResult = val;
            return this;
        }

        public ServiceResultEntity build() {
            // Each call creates a new entity from the builder's current values, so one builder can
            // produce several.
            return new ServiceResultEntity(this);
        }
    }
}
