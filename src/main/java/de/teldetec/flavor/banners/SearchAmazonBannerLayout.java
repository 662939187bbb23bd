/*
 * Search-list banner that first requests a DTB bid at one fixed size, then loads the
 * PublisherAdView with a request built from the DTB response. If the DTB request fails, the view
 * gets its full AdMob size set and a plain request through loadAdView. If the ad built from the
 * response fails, a plain request is loaded at the DTB size already set. Load and both DTB
 * callbacks hold the instance lock and return early once destroy has run.
 */
package de.teldetec.flavor.banners;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.DTBAdUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import timber.log.Timber;

public class SearchAmazonBannerLayout extends AbstractSearchBannerLayout {

    /**
     * AdMob size matching the chosen DTB slot; it is set in load and applied to the view only on
     * DTB success.
     */
    private AdSize amazonSize;

    public SearchAmazonBannerLayout(final int position, final PublisherAdView banner,
            final BannerSize adMobSizes, final int layoutVerticalOffset) {
        super(position, banner, adMobSizes, layoutVerticalOffset);
    }

    @Override
    public synchronized void load() {
        // Once set, this flag makes later calls only log, so the body runs once per instance.
        if (isLoading) {
            Timber.i("Banner. Skip load banner '%s' second time", banner.getAdUnitId());
            return;
        }

        isLoading = true;

        DTBAdRequest request = new DTBAdRequest();
        DTBAdSize dtbSize;

        // Only SMALL maps to the 320x50 slot; MEDIUM, LARGE and DEBUG all request 300x250.
        if (adMobSizes == BannerSize.SMALL) {
            dtbSize = new DTBAdSize(320, 50, AmazonConfig.AMAZON_UUID_SLOT_SMALL);
            amazonSize = AdSize.BANNER;
        } else {
            dtbSize = new DTBAdSize(300, 250, AmazonConfig.AMAZON_UUID_SLOT_LARGE);
            amazonSize = AdSize.MEDIUM_RECTANGLE;
        }

        request.setSizes(dtbSize);
        request.loadAd(new AmazonLoaderListener());

        Timber.i("Banner. Load Amazon DTB Ad %d '%s'", position, banner.getAdUnitId());
    }

    private synchronized void onAmazonLoaderFailure(final AdError error) {
        if (isDestroy) {
            Timber.i("Banner. Amazon DTB Ad loader failed to load for the removed banner.");
            return;
        }

        Timber.i("Banner. Amazon DTB Ad loader '%s' failed to load. Error: %s (%s)", banner.getAdUnitId(),
                error.getCode().name(), error.getMessage());
        // The fallback allows every AdMob size for this slot, for example six sizes for MEDIUM.
        banner.setAdSizes(adMobSizes.getSizes());
        loadAdView(BannersController.buildAdRequest());
    }

    private synchronized void onAmazonLoaderSuccess(final DTBAdResponse dtbAdResponse) {
        if (isDestroy) {
            Timber.i("Banner. Amazon DTB Ad loader load success for the removed banner.");
            return;
        }

        banner.setAdSizes(amazonSize);
        // Replaces the base listener so that a failed DTB-backed ad triggers a plain reload
        // instead of hiding the view.
        banner.setAdListener(new SearchAmazonBannerLoadAdListener());
        banner.loadAd(DTBAdUtil.INSTANCE.createPublisherAdRequestBuilder(dtbAdResponse).build());
        Timber.i("Banner. Load banner for Amazon %d '%s'", position, banner.getAdUnitId());
    }

    protected class SearchAmazonBannerLoadAdListener extends AdListener {

        @Override
        public void onAdLoaded() {
            onAdLoaderSuccess();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // loadAdView installs the base listener, so a second failure hides the view instead of
            // retrying again.
            loadAdView(BannersController.buildAdRequest());
        }

    }

    private class AmazonLoaderListener implements DTBAdCallback {

        @Override
        public void onFailure(AdError error) {
            onAmazonLoaderFailure(error);
        }

        @Override
        public void onSuccess(final DTBAdResponse dtbAdResponse) {
            onAmazonLoaderSuccess(dtbAdResponse);
        }

    }

}
