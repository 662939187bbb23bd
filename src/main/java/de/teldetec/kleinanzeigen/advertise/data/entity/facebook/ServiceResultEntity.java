package de.teldetec.kleinanzeigen.advertise.data.entity.facebook;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

/**
 * Entity that describes the ServiceResult object.
 */
public class ServiceResultEntity extends AbstractServiceResultEntity {
}
