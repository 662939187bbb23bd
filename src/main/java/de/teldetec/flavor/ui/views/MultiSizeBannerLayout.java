package de.teldetec.flavor.ui.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ad.bidding.BidBatch;
import ad.bidding.BidBatchListener;
import ad.bidding.DtbBidTask;
import app.ads2.AdSettings;
import app.ads2.AdSize;
import de.teldetec.flavor.banners.BannerPosition;
import de.teldetec.flavor.banners.BannersController;
import app.tracking.Tracker;
import de.teldetec.kleinanzeigen.R;

/**
 * Hosts one banner ad (Google Ad Manager {@link PublisherAdView}). Before each load an A9/DTB bid
 * batch runs; its targeting is added to the next ad request only.
 */
public class MultiSizeBannerLayout extends FrameLayout {

	/** Placement indices run from 0 to 14; 15 marks a missing or invalid placement. */
	public static final int NO_PLACEMENT = 15;

	/** Preference that holds the user's consent to banner ads (see {@link app.ads2.AdSession}). */
	public static final String PREF_BANNER_CONSENT = "bannersUserAdConsentInit03";

	public AdSize adSize;
	public int adIndex = NO_PLACEMENT;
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

			// Out-of-range codes, including the unset -1, fall back to SMALL and the invalid placement.
			adSize = adSizeCode >= 0 && adSizeCode < AdSize.values().length ? AdSize.values()[adSizeCode] : AdSize.SMALL;
			adIndex = indexCode >= 0 && indexCode < NO_PLACEMENT ? indexCode : NO_PLACEMENT;
			refreshPending = false;
		}
	}

	public void setAdFailedListener(AdFailedListener listener) {
		adFailedListener = listener;
	}

	public final void destroyBanner() {
		removeAllViews();
		auctionManager = null;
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

		if (!adsEnabled || adIndex == NO_PLACEMENT) {
			return;
		}

		adUnitId = BannersController.getAdUnitId(category, BannerPosition.getById(adIndex));
		// Without an ad unit id nothing is created, so bannerView stays null and refreshBanner only
		// sets refreshPending.
		if (TextUtils.isEmpty(adUnitId)) {
			return;
		}

		auctionManager = new BidBatch();
		auctionManager.listener = new TargetingDataListener();
		DtbBidTask bidTask = new DtbBidTask(adSize);
		bidTask.batch = auctionManager;
		auctionManager.registeredTasks.add(bidTask);

		bannerView = new PublisherAdView(getContext());
		bannerView.setAdUnitId(adUnitId);
		bannerView.setAdSizes(adSize.sizes);
		bannerView.setAdListener(new BannerVisibilityListener());

		// Carries out, once, a refresh that was requested before the banner existed.
		if(refreshPending) {
			refreshPending = false;
			refreshBanner();
		}
	}

	public final void pauseBanner() {
		if(null != bannerView)
			bannerView.pause();
	}

	/**
	 * Starts a bid round; the ad request follows once every bid has answered
	 * ({@link TargetingDataListener}).
	 */
	public final void refreshBanner() {
		// Without a banner the request is remembered and replayed by loadBanner.
		if (null == bannerView || null == auctionManager) {
			refreshPending = true;
			return;
		}

		auctionManager.startBatch();
		auctionManager.dispatched = true;
		auctionManager.dispatchIfReady();
	}

	public final void resumeRefresh() {
		if (null != bannerView)
			bannerView.resume();
	}

	/** Sends the ad request, with the collected bid targeting as custom targeting. */
	final void requestAd() {
		if (null == bannerView)
			return;

		PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
		// Values are joined with commas; a param under several keys keeps the last value. The params
		// are cleared afterwards, so they apply to one request only.
		if(null != targetingParams && targetingParams.size() > 0) {
			for (String key : targetingParams.keySet()) {
				Map<String, List<String>> paramMap = targetingParams.get(key);
				if (null == paramMap)
					continue;
				for (String param : paramMap.keySet()) {
					List<String> valueList = paramMap.get(param);
					if (null != valueList)
						builder.addCustomTargeting(param, TextUtils.join(",", valueList));
				}
			}
			targetingParams.clear();
		}

		bannerView.loadAd(builder.build());
	}

	public final class BannerVisibilityListener extends AdListener {

		@Override
		public final void onAdLoaded() {
			// The banner view is added only while the layout has no child, wrap-content sized and
			// centred horizontally.
			if (getChildCount() <= 0 && null != bannerView) {
				setVisibility(View.VISIBLE);
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				layoutParams.gravity = android.view.Gravity.CENTER_HORIZONTAL;
				addView(bannerView, layoutParams);
			}

		}

		@Override
		public final void onAdFailedToLoad(int errorCode) {
			// The listener is optional.
			if(adFailedListener != null) {
				adFailedListener.onAdFailed();
			}

			setVisibility(View.GONE);
		}
	}

	public final class TargetingDataListener implements BidBatchListener {

		@Override
		@SuppressWarnings("unchecked")
		public final void onBidsReceived(HashMap<String, Object> targetingData) {
			// Null data keeps the previous targeting; the load proceeds either way.
			if (targetingData != null) {
				Map<String, Map<String, List<String>>> params = new HashMap<>();
				for (Map.Entry<String, Object> e : targetingData.entrySet()) {
					if (e.getValue() instanceof Map)
						params.put(e.getKey(), (Map<String, List<String>>) e.getValue());
				}
				targetingParams = params;
			}

			requestAd();
		}

		@Override
		public final void onBidsEmpty() {
			requestAd();
		}
	}
}
