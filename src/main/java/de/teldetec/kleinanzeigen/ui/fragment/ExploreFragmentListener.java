/*
 * Callbacks for a pull-down refresh, for loading more ads, and for showing one ad's detail pager.
 */
package de.teldetec.kleinanzeigen.ui.fragment;

import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;

public interface ExploreFragmentListener {

    boolean loadAdsOnPullDownRefresh();

    boolean loadMoreAds();

    void showAdDetailPager(AdResult result);
}
