/*
 * Models the ServiceResult of a reply and adds no fields to the base class; the second constructor
 * sets the inherited service info directly.
 */
package de.teldetec.kleinanzeigen.inbox.data.entity.replyconversation;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;
import de.teldetec.kleinanzeigen.data.webservice.entity.ServiceInfoEntity;

public class ServiceResultEntity extends AbstractServiceResultEntity {

    public ServiceResultEntity(){}

    public ServiceResultEntity(ServiceInfoEntity serviceInfo) {
        this.serviceInfo = serviceInfo;
    }
}
