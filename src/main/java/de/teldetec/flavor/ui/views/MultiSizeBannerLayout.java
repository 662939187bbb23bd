package de.teldetec.flavor.ui.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import de.teldetec.flavor.banners.BannerPosition;
import de.teldetec.flavor.banners.BannerSize;
import de.teldetec.flavor.banners.BannersConfig;
import de.teldetec.flavor.banners.BannersController;
import de.teldetec.flavor.firebase.config.RemoteConfig;
import de.teldetec.kleinanzeigen.R;

/**
 * Hosts one banner ad. Its size class and placement come from the layout attributes, and the ad
 * unit from the placement and the ad's category.
 */
public class MultiSizeBannerLayout extends FrameLayout {

	public BannerSize adSize;
	public BannerPosition adIndex;
	public boolean refreshPending;
	public String adUnitId;
	public PublisherAdView bannerView;
	public boolean adsEnabled;
	public AdFailedListener adFailedListener;

	public interface AdFailedListener {

		void onAdFailed();
	}

	public MultiSizeBannerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiSizeBannerLayout);
		// Both codes are -1 when unset.
		int adSizeCode = a.getInt(R.styleable.MultiSizeBannerLayout_bannerAdSize, -1);
		int indexCode = a.getInt(R.styleable.MultiSizeBannerLayout_bannerIndex, -1);
		a.recycle();

		BannersConfig config = RemoteConfig.getInstance().getBannersConfig();
		adsEnabled = config.isShow();
		// With ads disabled, adSize and adIndex stay unset and loadBanner returns before using
		// them.
		if(adsEnabled) {
			// fall back to a smaller size when the larger formats are switched off
			if(!config.isLargeSizeEnable() && adSizeCode == BannerSize.LARGE.ordinal())
				adSizeCode = BannerSize.MEDIUM.ordinal();

			// The reductions cascade, so a large code may fall to medium above and then to small
			// here.
			if(!config.isMediumSizeEnable() && adSizeCode == BannerSize.MEDIUM.ordinal())
				adSizeCode = BannerSize.SMALL.ordinal();

			// Out-of-range codes, including the unset -1, fall back to SMALL and no placement.
			adSize = BannerSize.getById(adSizeCode);
			adIndex = BannerPosition.getById(indexCode);
			refreshPending = false;
		}
	}

	public void setAdFailedListener(AdFailedListener listener) {
		adFailedListener = listener;
	}

	public final void destroyBanner() {
		removeAllViews();
		if(null != bannerView) {
			bannerView.setAdListener(null);
			bannerView.destroy();
			bannerView = null;
		}
	}

	public final void loadBanner(String category, SharedPreferences preferences) {
		if (preferences != null) {
			// Consent can only switch ads off; once false, adsEnabled stays false for this view.
			adsEnabled = adsEnabled && preferences.getBoolean("bannersUserAdConsentInit03", false);
		}

		if (!adsEnabled) {
			return;
		}

		// a missing or invalid placement
		if(adIndex == BannerPosition.UNDEFINED) {
			return;
		}

		adUnitId = BannersController.getAdUnitId(category, adIndex);
		// Without an ad unit id nothing is created, so bannerView stays null and refreshBanner
		// only sets refreshPending.
		if(android.text.TextUtils.isEmpty(adUnitId)) {
			return;
		}

		bannerView = new PublisherAdView(this.getContext());
		bannerView.setAdUnitId(adUnitId);
		bannerView.setAdSizes(adSize.getSizes());
		bannerView.setAdListener(new MultiSizeBannerLayout.BannerVisibilityListener());
		// Carries out, once, a refresh that was requested before the banner existed.
		if(refreshPending) {
			refreshPending = false;
			this.refreshBanner();
		}
	}

	public final void pauseBanner() {
		if(null != bannerView)
			bannerView.pause();
	}

	public final void refreshBanner() {
		// Without a banner the request is remembered and replayed by loadBanner.
		if(null == bannerView) {
			refreshPending = true;
			return;
		}

		bannerView.loadAd(BannersController.buildAdRequest());
	}

	public final void resumeRefresh() {
		if(null != bannerView)
			bannerView.resume();
	}

	public final class BannerVisibilityListener extends AdListener {

		@Override
		public final void onAdLoaded() {
			// The banner view is added only while the layout has no child, wrap-content sized and
			// centred horizontally.
			if(MultiSizeBannerLayout.this.getChildCount() <= 0 && null != bannerView) {
				MultiSizeBannerLayout.this.setVisibility(View.VISIBLE);
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
				layoutParams.gravity = android.view.Gravity.CENTER_HORIZONTAL;
				MultiSizeBannerLayout.this.addView(bannerView, layoutParams);
			}

		}

		@Override
		public final void onAdFailedToLoad(int errorCode) {
			if(adFailedListener != null) {
				adFailedListener.onAdFailed();
			}

			MultiSizeBannerLayout.this.setVisibility(View.GONE);
		}
	}
}
