package de.teldetec.flavor.ui.views;

import app.ads2.AdSettings;
import app.ads2.AdSize;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import ad.bidding.BidBatch;
import ad.bidding.BidBatchListener;
import ad.bidding.DtbBidTask;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import de.teldetec.flavor.banners.BannerPosition;
import de.teldetec.flavor.banners.BannersController;
import de.teldetec.kleinanzeigen.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.tracking.Tracker;

/**
 * Hosts one banner ad (Google Ad Manager {@link PublisherAdView}). Before each load an A9/DTB bid
 * batch runs; its targeting is added to the next ad request only.
 */
public class MultiSizeBannerLayout extends FrameLayout {

	/** Preference that holds the user's consent to banner ads (see {@link app.ads2.AdSession}). */
	public static final String PREF_BANNER_CONSENT = "bannersUserAdConsentInit03";

	public AdSize adSize;
	public int adIndex;
	public boolean refreshPending;
	public String adUnitId;
	public PublisherAdView bannerView;
	public BidBatch auctionManager;
	public boolean adsEnabled;
	public Map<String, Map<String, List<String>>> targetingParams;
	public AdFailedListener adFailedListener;

	public interface AdFailedListener {
		void onAdFailed();
	}

	public MultiSizeBannerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiSizeBannerLayout);
		// Both are -1 when unset.
		int adSizeCode = a.getInt(R.styleable.MultiSizeBannerLayout_bannerAdSize, -1);
		int indexCode = a.getInt(R.styleable.MultiSizeBannerLayout_bannerIndex, -1);
		a.recycle();

		AdSettings config = Tracker.getInstance().getConfig();
		adsEnabled = config.enabled;
		// With ads disabled, adSize and adIndex stay unset and loadBanner returns before using
		// them.
		if(adsEnabled) {
			// fall back to a smaller size when the larger formats are switched off
			if(!config.verbose && adSizeCode == AdSize.LARGE.ordinal())
				adSizeCode = AdSize.MEDIUM.ordinal();

			// The reductions cascade, so a large code may fall to medium above and then to small
			// here.
			if(!config.testMode && adSizeCode == AdSize.MEDIUM.ordinal())
				adSizeCode = AdSize.SMALL.ordinal();

			// Out-of-range codes, including the unset -1, fall back to SMALL and placement 15.
			adSize = adSizeCode >= 0 && adSizeCode < AdSize.values().length ? AdSize.values()[adSizeCode] : AdSize.SMALL;
			adIndex = indexCode >= 0 && indexCode < 15 ? indexCode : 15;
			refreshPending = false;
		}
	}

	public void setAdFailedListener(AdFailedListener listener) {
		adFailedListener = listener;
	}

	private String getName() {
		String name = "no-id";
		if(this.getId() != View.NO_ID)
			name = this.getResources().getResourceEntryName(this.getId());

		return name;
	}

	public final void destroyBanner() {
		removeAllViews();
		if(null != bannerView) {
			bannerView.destroy();
			bannerView = null;
		}
	}

	/**
	 * Creates the banner for the given category path. {@code consent} holds the user's ad consent;
	 * null skips that check.
	 */
	public final void loadBanner(String category, SharedPreferences consent) {
		if (consent != null) {
			// Consent can only switch ads off; once false, adsEnabled stays false for this view.
			adsEnabled = adsEnabled && consent.getBoolean(PREF_BANNER_CONSENT, false);
		}

		if (!adsEnabled) {
			return;
		}

		// 15 marks a missing or invalid placement
		if(adIndex == 15) {
			this.getName();
			return;
		}

		adUnitId = BannersController.getAdUnitId(category, BannerPosition.getById(adIndex));
		// Without an ad unit id nothing is created, so bannerView stays null and refreshBanner
		// only sets refreshPending.
		if(android.text.TextUtils.isEmpty(adUnitId)) {
			return;
		}

		// The batch listener calls requestAd, and it does nothing while
		// bannerView is still null.
		auctionManager = new BidBatch();
		auctionManager.listener = new MultiSizeBannerLayout.TargetingDataListener();
		DtbBidTask bidFactory = new DtbBidTask(adSize);
		bidFactory.batch = auctionManager;
		auctionManager.registeredTasks.add(bidFactory);

		bannerView = new PublisherAdView(getContext());
		bannerView.setAdUnitId(adUnitId);
		bannerView.setAdSizes(adSize.sizes);
		bannerView.setAdListener(new BannerVisibilityListener());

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

		// The load goes on when the batch reports bids or reports none, through
		// TargetingDataListener.
		auctionManager.startBatch();
		auctionManager.dispatched = true;
		auctionManager.dispatchIfReady();
	}

	public final void resumeRefresh() {
		if(null != bannerView)
			bannerView.resume();
	}

	/** Sends the ad request, with the collected bid targeting as custom targeting. */
	final void requestAd() {
		if (null == bannerView)
			return;

		PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
		new AdRequestTargeting().applyTargeting(builder);
		bannerView.loadAd(builder.build());
	}

	public final class AdRequestTargeting {

		public final void applyTargeting(PublisherAdRequest.Builder adRequestBuilder) {
			// Values are joined with commas; a param that appears under several keys keeps the
			// last value written. The params are cleared afterwards, so they apply to one request
			// only.
			if(null != targetingParams && targetingParams.size() > 0) {
				for (String key : targetingParams.keySet()) {
					Map<String, List<String>> paramMap = targetingParams.get(key);
					if(null != paramMap) {
						for (String param : paramMap.keySet()) {
							List<String> valueList = paramMap.get(param);
							if(null != valueList) {
								String values = android.text.TextUtils.join(",", valueList);
								adRequestBuilder.addCustomTargeting(param, values);
							}
						}
					}
				}

				targetingParams.clear();
			}
		}
	}

	public final class BannerVisibilityListener extends AdListener {

		@Override
		public final void onAdLoaded() {
			MultiSizeBannerLayout.this.setVisibility(View.VISIBLE);
			// The banner view is added only while the layout has no child, wrap-content sized and
			// centred horizontally.
			if(MultiSizeBannerLayout.this.getChildCount() <= 0 && null != bannerView) {
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
				MultiSizeBannerLayout.this.addView(bannerView, layoutParams);
			}

		}

		@Override
		public final void onAdFailedToLoad(int errorCode) {
			// The listener is optional.
			if(adFailedListener != null) {
				adFailedListener.onAdFailed();
			}

			MultiSizeBannerLayout.this.setVisibility(View.GONE);
		}
	}

	public final class TargetingDataListener implements BidBatchListener {

		@Override
		public final void onBidsReceived(HashMap targetingData) {
			// Null data keeps the previous targeting; the load proceeds either way.
			if(targetingData != null)
				targetingParams = targetingData;

			requestAd();
		}

		@Override
		public final void onBidsEmpty() {
			requestAd();
		}
	}
}
