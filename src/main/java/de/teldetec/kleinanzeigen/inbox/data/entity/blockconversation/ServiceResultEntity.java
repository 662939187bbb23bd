/*
 * Service result that carries only the inherited serviceInfo and no payload. The second
 * constructor sets that info directly, and no builder is needed.
 */
package de.teldetec.kleinanzeigen.inbox.data.entity.blockconversation;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;
import de.teldetec.kleinanzeigen.data.webservice.entity.ServiceInfoEntity;

public class ServiceResultEntity extends AbstractServiceResultEntity {
    
    public ServiceResultEntity() { }

    public ServiceResultEntity(ServiceInfoEntity serviceInfo) {
        this.serviceInfo = serviceInfo;
    }
}
