package de.teldetec.kleinanzeigen.data.webservice.entity.ad;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

/**
 * Service result of a request to stop observing an ad
 */
public class UnobserveAdServiceResultEntity extends AbstractServiceResultEntity {



}
