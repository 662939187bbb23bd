/*
 * Declares two operations: replacing the held list of AdResult entries and showing the details for
 * one index into that list.
 */
package de.teldetec.kleinanzeigen.main.presentation.view;

import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;

import java.util.List;

public interface AdDetailsListHandler {

    void updateAdDetailsList(List<AdResult> adDetailsList);

    void showAdDetails(int position);
}
