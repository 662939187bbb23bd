package de.teldetec.kleinanzeigen.data.webservice.entity.ad;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

/**
 * Service result of a request to observe an ad
 */
public class ObserveAdServiceResultEntity extends AbstractServiceResultEntity {



}
