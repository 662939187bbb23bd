/*
 * Supplies the list of ad results an implementer currently holds.
 */
package de.teldetec.kleinanzeigen.addetail.presentation.view;

import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;

import java.util.List;

public interface AdDetailsSource {
	List<AdResult> getAdDetailsList();
}
