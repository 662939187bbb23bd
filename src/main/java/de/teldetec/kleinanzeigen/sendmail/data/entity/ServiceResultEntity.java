/*
 * Send-mail service result, with all fields and behaviour taken from AbstractServiceResultEntity.
 */
package de.teldetec.kleinanzeigen.sendmail.data.entity;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

public class ServiceResultEntity
        extends AbstractServiceResultEntity {
}
