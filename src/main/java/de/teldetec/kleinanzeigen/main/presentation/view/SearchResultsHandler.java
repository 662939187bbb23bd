/*
 * Declares how to scroll a results list to a given ad and how to fetch the list of ads used for
 * details.
 */
package de.teldetec.kleinanzeigen.main.presentation.view;

import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;

import java.util.List;

public interface SearchResultsHandler {

    void scrollToAd(AdResult adResult);

    List<AdResult> getAdDetailsList();
}
