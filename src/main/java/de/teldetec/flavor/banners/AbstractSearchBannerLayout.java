/*
 * Base for one search-list banner slot: it holds a PublisherAdView together with its list
 * position, its allowed AdMob size set and a vertical margin, and it passes pause, resume and
 * destroy straight to the view. Subclasses call loadAdView with a request, which attaches a
 * SearchBannerLoadAdListener before loading. That listener shows the view and applies the margin
 * on success, or hides the view on failure. The isLoading and isDestroy flags are shared with
 * subclasses, which read them in methods holding the same instance lock that destroy takes.
 */
package de.teldetec.flavor.banners;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import timber.log.Timber;

public abstract class AbstractSearchBannerLayout implements ISearchBannerLayout {

    protected final int position;
    final PublisherAdView banner;
    final BannerSize adMobSizes;
    private final int layoutVerticalOffset;

    boolean isLoading;
    boolean isDestroy;

    AbstractSearchBannerLayout(final int position, final PublisherAdView banner, final BannerSize adMobSizes,
            final int layoutVerticalOffset) {
        this.position = position;
        this.banner = banner;
        this.adMobSizes = adMobSizes;
        this.layoutVerticalOffset = layoutVerticalOffset;
        this.isLoading = false;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void pause() {
        banner.pause();
    }

    @Override
    public void resume() {
        banner.resume();
    }

    @Override
    public synchronized void destroy() {
        // The flag is set before the listener is removed, so later DTB callbacks in subclasses see
        // it under the same lock and skip loading into a destroyed view.
        isDestroy = true;
        banner.setAdListener(null);
        banner.destroy();
    }

    void loadAdView(final PublisherAdRequest adRequest) {
        // A new listener on each call replaces any earlier one, such as the Amazon-specific
        // listener, so results go to onAdLoaderSuccess or onAdLoaderFailure.
        banner.setAdListener(new SearchBannerLoadAdListener());
        banner.loadAd(adRequest);
        Timber.i("Banner. Load banner %d '%s'", position, banner.getAdUnitId());
    }

    void onAdLoaderSuccess() {
        banner.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) banner.getLayoutParams();

        // If the view has no layout params yet, it is shown without applying the offset.
        if (layoutParams != null) {
            layoutParams.bottomMargin = layoutParams.topMargin = layoutVerticalOffset;
        }

        Timber.i("Banner %d '%s' loaded. Size: %dx%d", position, banner.getAdUnitId(),
                banner.getAdSize().getWidth(), banner.getAdSize().getHeight());
    }

    private void onAdLoaderFailure(final int errorCode) {
        banner.setVisibility(View.GONE);
    }

    protected class SearchBannerLoadAdListener extends AdListener {

        @Override
        public void onAdLoaded() {
            onAdLoaderSuccess();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            onAdLoaderFailure(errorCode);
        }

    }
}
