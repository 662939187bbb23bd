/*
 * Calls for a view of ad results: reading and replacing the list, scrolling to an ad, failure
 * handling and an active flag.
 */
package de.teldetec.kleinanzeigen.ui.fragment;

import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResultSet;

import java.util.List;

public interface ExploreListener {

    List<AdResult> getList();

    void scrollToAd(AdResult result);

    void onLoadAdsFailed();

    void setActive(boolean active);

    void showMobileWebsiteLink();

    void updateList(AdResultSet adResultSet);

}
