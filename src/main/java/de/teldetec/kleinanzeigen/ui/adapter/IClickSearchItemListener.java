/*
 * Callbacks for taps on an ad row and its bookmark, plus a pending-bookmark query.
 */
package de.teldetec.kleinanzeigen.ui.adapter;

import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;

public interface IClickSearchItemListener {

    boolean onClickBookmark(final AdResult searchResultItem);

    void onClickItem(AdResult searchResultItem);

    boolean isBookmarkPending(AdResult searchResultItem);
}
