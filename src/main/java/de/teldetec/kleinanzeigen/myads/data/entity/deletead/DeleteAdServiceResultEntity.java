package de.teldetec.kleinanzeigen.myads.data.entity.deletead;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

/**
 * ServiceResult for updating ads
 */
public class DeleteAdServiceResultEntity extends AbstractServiceResultEntity {

}
