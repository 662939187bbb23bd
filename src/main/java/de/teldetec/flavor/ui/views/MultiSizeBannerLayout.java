package de.teldetec.flavor.ui.views;

import app.ads2.AdSettings;
import app.ads2.AdSize;
import ads.AdUnitBuilder;

import adserver.BannerEventHandler;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import bannerads.BannerAdView;

import ad.bidding.BidBatch;
import ad.bidding.BidBatchListener;
import ad.bidding.DtbBidTask;

import bids.BidEventListener;

import com.pubmatic.sdk.common.log.POBLog;

import de.teldetec.kleinanzeigen.R;


import java.util.HashMap;
import java.util.List;
import java.util.Map;

import looper.RefreshLooper;

import placement.AdPlacement;

import app.contacts2.PreferenceStore;

import request.TargetedRequest;

import app.tracking.Tracker;

/**
 * Hosts one banner ad; a bid batch runs before each load and its targeting is applied to the next
 * ad request.
 */
public class MultiSizeBannerLayout extends FrameLayout {

	public AdSize adSize;
	public int adIndex;
	public boolean refreshPending;
	public String adUnitId;
	public BannerEventHandler adView;
	public BannerAdView bannerView;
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
		// Attribute 1 is the size code and attribute 0 the placement index, both -1 when unset.
		int adSizeCode = a.getInt(1, -1);
		int indexCode = a.getInt(0, -1);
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
			adIndex = indexCode >= 0 && indexCode < AdPlacement.values().length ? AdPlacement.values()[indexCode] : 15;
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
		adView = null;
		if(null != bannerView) {
			bannerView.destroy();
			bannerView = null;
		}
	}

	public final void loadBanner(String category, PreferenceStore freq) {
		if (freq != null) {
			// Consent can only switch ads off; once false, adsEnabled stays false for this view.
			adsEnabled = adsEnabled && freq.hasBannerConsent();
		}

		if (!adsEnabled) {
			return;
		}

		// 15 marks a missing or invalid placement
		if(adIndex == 15) {
			this.getName();
			return;
		}

		adUnitId = AdUnitBuilder.build(category, adIndex);
		// Without an ad unit id nothing is created, so bannerView stays null and refreshBanner
		// only sets refreshPending.
		if(android.text.TextUtils.isEmpty(adUnitId)) {
			return;
		}

		// The batch listener calls proceedWithLoad on bannerView, and it does nothing while
		// bannerView is still null.
		auctionManager = new BidBatch();
		auctionManager.listener = new MultiSizeBannerLayout.TargetingDataListener();
		DtbBidTask bidFactory = new DtbBidTask(adSize);
		bidFactory.batch = auctionManager;
		auctionManager.tasks.add(bidFactory);

		adView = new BannerEventHandler(this.getContext(), adUnitId, adSize.sizes);
		adView.targetingConfigurator = new MultiSizeBannerLayout.AdRequestTargeting();

		bannerView = new BannerAdView(this.getContext(), adUnitId, adView);
		// Auto-refresh is paused at once; loads come from refreshBanner, and resumeRefresh may
		// restart the refresh timer.
		bannerView.pauseAutoRefresh();
		bannerView.setListener(new MultiSizeBannerLayout.BannerVisibilityListener());
		bannerView.setBidEventListener(new MultiSizeBannerLayout.AdLifecycleListener());
		AdPlacement.nameOf(adIndex);
		adSize.name();
		// Carries out, once, a refresh that was requested before the banner existed.
		if(refreshPending) {
			refreshPending = false;
			auctionManager.start();

			this.refreshBanner();
		}
	}

	public final void pauseBanner() {
		if(null != bannerView)
			bannerView.pauseAutoRefresh();
	}

	public final void refreshBanner() {
		// Without a banner the request is remembered and replayed by loadBanner.
		if(null == bannerView) {
			refreshPending = true;
			return;
		}

		// The load goes on when the batch reports bids or reports none, through
		// TargetingDataListener.
		auctionManager.start();

		bannerView.loadAd();
	}

	public final void resumeRefresh() {
		BannerAdView bannerView = this.bannerView;
		if(null != bannerView) {
			RefreshLooper looper = bannerView.looper;
			if(looper != null) {
				// Resume only leaves a force-paused state; with refresh disabled or no looper it
				// only logs.
				if(bannerView.refreshInterval > 0) {
					// The looper's paused flag and timer are checked and changed under the
					// looper's own lock.
					synchronized (looper) {
						if(looper.forcePaused) {
							POBLog.verbose("POBLooper", "Removing force-paused state.");
							looper.forcePaused = false;
							looper.resetTimer();
							looper.resumeTimer();
						} else {
							POBLog.verbose("POBLooper", "Skipping resume as not in force-paused state.");
						}
					}
				} else {
					POBLog.info("POBBannerView", "Skipping resume auto-refresh as refresh is disabled.");
				}
			} else {
				POBLog.info("POBBannerView", "Can't resume refresh, banner instance is not valid.");
			}
		}
	}

	public final class AdRequestTargeting implements BannerEventHandler.TargetingConfigurator {

		@Override
		public final void applyTargeting(TargetedRequest.Builder adRequestBuilder) {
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
								adRequestBuilder.params.customTargeting.putString(param, values);
							}
						}
					}
				}

				targetingParams.clear();
			}
		}
	}

	public final class BannerVisibilityListener extends BannerAdView.Listener {

		@Override
		public final void onAdLoaded() {
			// The banner view is added only while the layout has no child, wrap-content sized and
			// centred horizontally (gravity 1).
			if(MultiSizeBannerLayout.this.getChildCount() <= 0 && null != bannerView) {
				MultiSizeBannerLayout.this.setVisibility(View.VISIBLE);
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
				layoutParams.gravity = 1;
				MultiSizeBannerLayout.this.addView(bannerView, layoutParams);
			}

		}

		@Override
		public final void onAdFailed() {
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

			if(null != bannerView)
				bannerView.proceedWithLoad();
		}

		@Override
		public final void onBidsEmpty() {
			if(null != bannerView)
				bannerView.proceedWithLoad();
		}
	}

	public final class AdLifecycleListener implements BidEventListener {

		@Override
		public final void onAdShown() {
			if(auctionManager != null) {
				// Being shown and being clicked both mark the batch finished.
				auctionManager.finished = true;
				auctionManager.finish();
			}
		}

		@Override
		public final void onAdClicked() {
			if(auctionManager != null) {
				auctionManager.finished = true;
				auctionManager.finish();
			}
		}
	}
}
