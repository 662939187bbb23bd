/*
 * Service-result holder for messaging responses that adds no fields of its own. Gson fills it
 * through the public no-argument constructor. Code that builds one by hand goes through Builder
 * instead, which copies its ServiceInfoEntity into the inherited serviceInfo field.
 */
package de.teldetec.kleinanzeigen.data.webservice.entity.messaging;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;
import de.teldetec.kleinanzeigen.data.webservice.entity.ServiceInfoEntity;

@SuppressWarnings("unused")
public class ServiceResultEntity extends AbstractServiceResultEntity {
    public ServiceResultEntity() {
    }

    private ServiceResultEntity(Builder builder) {
        serviceInfo = builder.serviceInfo;
    }

    public static final class Builder {
        private ServiceInfoEntity serviceInfo;

        public Builder(ServiceInfoEntity serviceInfo) {
            this.serviceInfo = serviceInfo;
        }

        public ServiceResultEntity build() {
            return new ServiceResultEntity(this);
        }
    }
}
