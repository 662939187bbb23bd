package de.teldetec.kleinanzeigen.addetail.presentation.view;

import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;

import java.util.List;

/**
 * View driven by the more-ads presenter: it receives a list of ads and a progress toggle.
 */
public interface MoreAdsFromCustomerView {

	/**
	 * Shows more ads from customer
	 * @param moreAdsList list of new ads
	 */
	void showAds(List<AdResult> moreAdsList);

	/**
	 * Shows progress bar
	 * @param show show the progress bar
	 */
	void showProgressBar(boolean show);
}
