package de.teldetec.flavor.ui;

import adstate.AdStates;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import bids.Bid;
import bids.BidController;

import butterknife.BindView;

import de.teldetec.flavor.TeldetecApp;
import de.teldetec.flavor.ui.views.MultiSizeBannerLayout;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.ui.activity.AbstractPictureViewerActivity;

import interstitial.Interstitial;

import java.util.ArrayList;
import java.util.Map;

import partnerconfig.PartnerConfig;

import partners.PartnerAdapter;
import partners.PartnerResult;

import render.Renderer;

import sdk.AdManager;

import app.util.AppUtils;

import webrender.HtmlRenderer;

public class PictureViewerActivity extends AbstractPictureViewerActivity {

	@BindView
	MultiSizeBannerLayout bannerTop;

	@BindView
	MultiSizeBannerLayout bannerBottom;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String categoryId = getIntent().getStringExtra("AbstractPictureViewerActivity.CATEGORY_ID");
		// Banners are hidden instead of loaded when the category extra is missing or empty or ads
		// are not allowed; getPagerHeight then uses the superclass height.
		if (TextUtils.isEmpty(categoryId) || !imageCache.areAdsAllowed()) {
			bannerTop.setVisibility(View.GONE);
			bannerBottom.setVisibility(View.GONE);
		} else {
			bannerTop.loadBanner(categoryId, imageCache);
			bannerBottom.loadBanner(categoryId, imageCache);
		}
	}

	@Override
	public final void onDestroy() {
		TeldetecApp application = (TeldetecApp)getApplication();
		// Interstitial cleanup runs only when a manager exists and ads are allowed; the banners
		// below are destroyed in every case.
		if(application.interstitialManager != null && application.preferenceStore.areAdsAllowed()) {
			// release the interstitial and everything it still holds
			Interstitial interstitial = application.interstitialManager.interstitial;
			if (interstitial != null) {
				Bid bid = BidController.winningBid(interstitial.bids);
				// An unused winning bid is reported before the controller is destroyed below,
				// because its adapter is looked up through that controller.
				if (AdStates.matches(3, interstitial.state) && bid != null) {
					new StringBuilder().append("AD_NOT_USED: ").append("Ad was never used to display");
					BidController controller = interstitial.bidController;
					if (controller != null) {
						PartnerAdapter<Bid> adapter = controller.adapterFor(bid.partnerName);
						if (adapter != null) {
							AdManager.initialize(interstitial.context.getApplicationContext());
							new ArrayList<>().add(bid);
							adapter.reportUnused();
						}
					}
				}
				BidController controller = interstitial.bidController;
				if (controller != null) {
					controller.destroy();
					// Clearing the field means a repeated pass skips the controller.
					interstitial.bidController = null;
				}
				interstitial.state = 1;
				Renderer renderer = interstitial.renderer;
				if (renderer != null) {
					((HtmlRenderer) renderer).destroy();
				}
				kotlinx.coroutines.scheduling.g_2 timer = interstitial.timer;
				if (timer != null) {
					timer.a();
				}
				Map<String, PartnerConfig> partnerConfigs = interstitial.partnerConfigs;
				if (partnerConfigs != null) {
					partnerConfigs.clear();
					interstitial.partnerConfigs = null;
				}
				Map<String, PartnerResult<Bid>> partnerResults = interstitial.partnerResults;
				if (partnerResults != null) {
					partnerResults.clear();
					interstitial.partnerResults = null;
				}
				interstitial.listener = null;
				interstitial.request = null;
			}
		}
		// Banners are destroyed before super.onDestroy.
		bannerTop.destroyBanner();
		bannerBottom.destroyBanner();
		super.onDestroy();
	}

	@Override
	public final void onPause() {
		super.onPause();
		bannerTop.pauseBanner();
		bannerBottom.pauseBanner();
	}

	@Override
	public final void onResume() {
		super.onResume();
		bannerTop.resumeRefresh();
		bannerBottom.resumeRefresh();
	}

	@Override
	public final void setupPager() {
		super.setupPager();
		// Banners refresh when the pager is set up and again on every page change.
		bannerTop.refreshBanner();
		bannerBottom.refreshBanner();
	}

	@Override
	public final void onPageSelected(Object object) {
		super.onPageSelected(object);
		bannerTop.refreshBanner();
		bannerBottom.refreshBanner();
	}

	@Override
	public final int getPagerHeight() {
		// Room for the small banner is taken only while the top banner is shown and has a banner
		// view. If that leaves 0 or less, for example a pager height of 0 before layout, the
		// window height minus 240dp is used.
		if (bannerTop.getVisibility() != View.GONE && bannerTop.bannerView != null) {
			int height = viewImagesPager.getHeight() - (int) getResources().getDimension(R.dimen.banner_small_height);
			if (height <= 0) {
				height = getWindow().getDecorView().getHeight() - AppUtils.dpToPx(240f);
			}
			return height;
		}
		return super.getPagerHeight();
	}
}
