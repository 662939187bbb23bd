/*
 * Result wrapper of the app message reply, holding the AppMessageResult payload next to the
 * service info inherited from its base class. Gson uses the public no-argument constructor. Code
 * that builds a reply by hand goes through the Builder, which needs the service info up front and
 * takes the payload optionally.
 */
package de.teldetec.kleinanzeigen.data.webservice.entity.appmessage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;
import de.teldetec.kleinanzeigen.data.webservice.entity.ServiceInfoEntity;

public class ServiceResultEntity extends AbstractServiceResultEntity {

    @SerializedName("AppMessageResult")
    @Expose
    public AppMessageResultEntity appMessageResult;

    public ServiceResultEntity() {
    }

    /**
     * Writes the inherited serviceInfo field directly; the payload stays null if appMessageResult
     * was never called on the builder.
     */
    private ServiceResultEntity(final Builder builder) {
        serviceInfo = builder.serviceInfo;
        appMessageResult = builder.appMessageResult;
    }

    public final static class Builder {
        private AppMessageResultEntity appMessageResult;
        private ServiceInfoEntity serviceInfo;

        public Builder(ServiceInfoEntity serviceInfo) {
            this.serviceInfo = serviceInfo;
        }

        public Builder appMessageResult(AppMessageResultEntity appMessageResult) {
            this.appMessageResult = appMessageResult;
            return this;
        }

        public ServiceResultEntity build() {
            return new ServiceResultEntity(this);
        }
    }
}
