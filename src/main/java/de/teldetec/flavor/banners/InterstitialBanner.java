/*
 * Manages one interstitial ad for a given ad unit. The constructor reads the remote banner config.
 * If ads are shown, it either starts a DTB request, whose callback later stores a request built
 * from the DTB response (or a plain request on failure), or it builds a plain request at once.
 * show() displays a loaded ad or otherwise starts a load, and the listener reloads with the same
 * request after each close. Until the DTB callback arrives, adRequest is null, so show() loads
 * nothing in that window.
 */
package de.teldetec.flavor.banners;

import android.content.Context;
import android.os.Build;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.DTBAdUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import de.teldetec.flavor.firebase.config.RemoteConfig;

import timber.log.Timber;

/**
 * Wrapper for interstitial AdMob banners.
 */
public class InterstitialBanner {

    private static final String AMAZON_UUID_INTERSTITIAL = "AMAZON_SLOT_UUID_INTERSTITIAL";

    private final String adUnitId;
    private final PublisherInterstitialAd publisherInterstitialAd;
    private final AdListener adListener;

    /**
     * Null until the constructor or the DTB callback sets it; loadInterstitial skips loading while
     * it is null.
     */
    private PublisherAdRequest adRequest;
    /**
     * Taken from the config at construction; when false, no request is ever created and show()
     * returns immediately.
     */
    private boolean isShow;

    public InterstitialBanner(final Context context, final String adUnitId) {
        publisherInterstitialAd = new PublisherInterstitialAd(context);

        this.adUnitId = adUnitId;
        publisherInterstitialAd.setAdUnitId(adUnitId);

        adListener = new InterstitialAdListener();

        BannersConfig bannersConfig = RemoteConfig.getInstance().getBannersConfig();
        isShow = bannersConfig.isShow();

        // The DTB path is taken only on KitKat or later; older devices use the plain request even
        // when the config enables DTB.
        boolean isUseAmazon = bannersConfig.isUseAmazonSource() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

        if (isShow) {
            if (isUseAmazon) {
                loadAmazonRequest();
            } else {
                adRequest = BannersController.buildAdRequest();
            }
        }
    }

    public void show() {
        if (!isShow) {
            return;
        }

        // The constructor does not load, so the first call only starts loading and the ad can
        // appear on a later call.
        if (publisherInterstitialAd.isLoaded()) {
            publisherInterstitialAd.show();
        } else if (!publisherInterstitialAd.isLoading()) { // preload for next view
            loadInterstitial();
        }
    }

    private void loadInterstitial() {
        if (adRequest == null) {
            return;
        }
        publisherInterstitialAd.loadAd(adRequest);
        // The listener stays attached after this, so onAdClosed can reload for the next show.
        publisherInterstitialAd.setAdListener(adListener);
    }

    private void loadAmazonRequest() {
        DTBAdRequest loader = new DTBAdRequest();
        Timber.i("InterstitialBanner. Amazon DTB Ad start loading '%s'", adUnitId);
        loader.setSizes(new DTBAdSize.DTBInterstitialAdSize(AMAZON_UUID_INTERSTITIAL));

        loader.loadAd(new AmazonLoaderListener());
    }

    private class InterstitialAdListener extends AdListener {

        @Override
        public void onAdLoaded() {
            Timber.i("Banner 'interstitial' loaded success");
        }

        @Override
        public void onAdClosed() {
            Timber.i("Banner 'interstitial' start load next");

            // Reuses the stored request, so any DTB-based targeting applies again to every later
            // load.
            publisherInterstitialAd.loadAd(adRequest);
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
        }
    }

    private class AmazonLoaderListener implements DTBAdCallback {

        @Override
        public void onFailure(final AdError error) {
            Timber.i("InterstitialBanner. Amazon DTB Ad loader '%s' failed to load. Error: %s (%s)",
                    adUnitId, error.getCode().name(), error.getMessage());
            // On DTB failure, falls back to the plain request so show() can still load an ad.
            adRequest = BannersController.buildAdRequest();
        }

        @Override
        public void onSuccess(DTBAdResponse dtbAdResponse) {
            adRequest = DTBAdUtil.INSTANCE.createPublisherAdRequestBuilder(dtbAdResponse).build();
        }

    }
}
