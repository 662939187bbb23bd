package de.teldetec.kleinanzeigen.ui.fragment;

import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;

/**
 * An interface to control favorites from other UI components.
 */
public interface FavoritesListener {

    /**
     * Scrolls this fragment to an ad.
     *
     * @param ad The ad to scroll to.
     */
    void scrollToAd(AdResult ad);

}
