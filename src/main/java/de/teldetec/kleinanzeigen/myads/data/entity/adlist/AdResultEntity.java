/*
 * Ad result type for the my-ads data layer, adding nothing to AdResult.
 */
package de.teldetec.kleinanzeigen.myads.data.entity.adlist;

import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;

public class AdResultEntity extends AdResult {
}
