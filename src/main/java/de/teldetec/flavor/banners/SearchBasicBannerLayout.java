/*
 * Search-list banner that loads through AdMob only: the first load() sets the slot's full size
 * list and sends a plain request, and later calls just log.
 */
package de.teldetec.flavor.banners;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import timber.log.Timber;

public class SearchBasicBannerLayout extends AbstractSearchBannerLayout {

    public SearchBasicBannerLayout(final int position, final PublisherAdView banner,
            final BannerSize adMobSizes, final int layoutVerticalOffset) {
        super(position, banner, adMobSizes, layoutVerticalOffset);
    }

    @Override
    public synchronized void load() {
        if (isLoading) {
            Timber.i("Banner. Skip load banner '%s' second time", banner.getAdUnitId());
            return;
        }

        isLoading = true;

        banner.setAdSizes(adMobSizes.getSizes());
        loadAdView(BannersController.buildAdRequest());
    }

}
