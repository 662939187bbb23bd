package de.teldetec.kleinanzeigen.gallalin.data.entity.contacts;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

/** This entity contains all data that is contained in the DeleteContactResponse.ServiceResult JSON object.*/
public class DeleteContactServiceResultEntity extends AbstractServiceResultEntity {

}
