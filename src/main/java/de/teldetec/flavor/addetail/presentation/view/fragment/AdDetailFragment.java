package de.teldetec.flavor.addetail.presentation.view.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.pubmatic.sdk.common.log.POBLog;
import com.pubmatic.sdk.webrendering.ui.POBFullScreenActivity;

import de.teldetec.flavor.TeldetecApp;
import de.teldetec.flavor.ui.views.MultiSizeBannerLayout;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractAdDetailFragment;

import bidding.api.AdDescriptor;
import bidding.api.BidderFactory;

import app.ads.AdResult;
import app.ads2.AdSession;
import app.ads2.AdWrapper;

import lifecycle.AdRenderer;
import app.lifecycle.PresenterContract;
import lifecycle.RenderListener;

import adsdk.AdError2;
import adsdk.AdManager;

import registry.RendererRegistry;

import store.SettingsStore;

import renderer.InterstitialRenderer;
import renderer.RendererEvents;

import webrender.DelayedAction;
import webrender.ViewabilityPresenter;

import container.ContainerView;

import viewability.ObstructionTracker;

import bid.BidInfo;
import bid.BidManager;
import bid.SkuPurchaseAction;

import util.Logger2;

import request.AdRequestParams;

import interstitial.InterstitialAd;

import java.util.ArrayList;

/**
 * Ad detail screen with two banners. When its view is created, it either requests an interstitial
 * or shows one that is already loaded.
 */
public class AdDetailFragment extends AbstractAdDetailFragment {

    public static final int DEFAULT_STATE = 0;

    public Unbinder unbinder2;

    @BindView(R.id.fragment_addetail_banner_above_title_container)
    MultiSizeBannerLayout bannerTop;

    @BindView(R.id.fragment_addetail_banner_below_social_container)
    MultiSizeBannerLayout bannerBottom;

    @Override
    public final void onAdBound(AdResult adResult) {
        if (settings.isBannerEnabled()) {
            bannerTop.loadBanner(adResult.getCatPathNos(), settings);
            bannerBottom.loadBanner(adResult.getCatPathNos(), settings);
        }
    }

    @Override
    public final void onPageVisible() {
        super.onPageVisible();
        // These fields are null when views are not bound, because unbind clears them.
        if (bannerTop != null && bannerBottom != null) {
            bannerTop.refreshBanner();
            bannerBottom.refreshBanner();
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Analytics collection follows "isPrivacyAnalyticsEnable" and is on when the preference
        // was never set.
        FirebaseAnalytics.getInstance(getContext()).setAnalyticsCollectionEnabled(
                settings.getPreferences().getBoolean("isPrivacyAnalyticsEnable", true));
    }

    @Override
    @SuppressLint("RestrictedApi")
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        final View view = super.onCreateView(inflater, container, savedInstanceState);

        // Bind views to this fragment
        unbinder2 = ButterKnife.bind(this, view);

        final TeldetecApp app = (TeldetecApp) this.getActivity().getApplication();
        FragmentActivity activity = this.getActivity();

        // Both the app-level session and the interstitial setting are required. Otherwise the view
        // is returned without any ad work.
        if (app.interstitialManager != null && app.preferences.isInterstitialEnabled()) {
            final AdSession adSession = app.interstitialManager;

            if (adSession.testing) {
                InterstitialAd currentAd = adSession.interstitial;
                // No interstitial yet: one is created and stored in the session, so a later view
                // creation takes the show branch once it is ready.
                if (currentAd == null) {
                    // No interstitial yet: create one and request an ad
                    String adUnitId;
                    AdRequestParams requestParams = new AdRequestParams(activity, adUnitId = adSession.adUnitId);
                    InterstitialAd newAd = new InterstitialAd(activity, adUnitId, requestParams);
                    adSession.interstitial = newAd;
                    newAd.listener = new AdWrapper(adSession);
                    SkuPurchaseAction adRequest = newAd.getAdRequest();
                    // Without requestConfig and a request, the ad fails with 1001 and no request
                    // is made.
                    if (newAd.requestConfig != null && adRequest != null) {
                        // A new request is refused while loading (state 2), while a loaded ad is
                        // unshown, or while waiting on a bid event (states 8 and 9).
                        if (Logger2.equal(newAd.state, 2)) {
                            POBLog.error("POBInterstitial", "Can't make new request. Ad is loading.");
                        } else if (newAd.isReady()) {
                            POBLog.error("POBInterstitial",
                                    "Can't make new request. Please show already loaded ad before requesting a new one.");
                        } else if (!Logger2.equal(newAd.state, 9) && !Logger2.equal(newAd.state, 8)) {
                            // State 2 is set before requestAd, so any request made while requestAd
                            // runs is refused as loading.
                            newAd.state = 2;
                            SettingsStore settingsStore = AdManager.settingsStore;
                            newAd.requestAd();
                        } else {
                            POBLog.error("POBInterstitial",
                                    "Can't make new request. Ad is waiting, perform action on bid event.");
                        }
                    } else {
                        newAd.notifyFailure(new AdError2(1001, "Missing ad request parameters. Please check input parameters."));
                        POBLog.error("POBInterstitial", "Missing ad request parameters. Please check input parameters.");
                    }
                } else if (currentAd.isReady()) {
                    // An ad is loaded: show it
                    InterstitialAd readyAd = adSession.interstitial;
                    // An event handler in state 6 shows the ad itself. Every other case goes
                    // through the renderer below.
                    if (readyAd.eventHandler != null && Logger2.equal(readyAd.state, 6)) {
                        readyAd.state = 4;
                        readyAd.eventHandler.show();
                    } else {
                        if (readyAd.isReady()) {
                            AdRenderer adRenderer = readyAd.renderer;
                            if (adRenderer != null) {
                                readyAd.state = 4;
                                int orientation = readyAd.orientation;
                                InterstitialRenderer interstitialRenderer = (InterstitialRenderer) adRenderer;
                                POBLog.info("POBInterstitialRenderer", "showInterstitialAd");
                                AdDescriptor descriptor = interstitialRenderer.descriptor;
                                View adView;
                                // A descriptor and a rendered view are both required. Without
                                // them, error 1009 goes to the render listener.
                                if (descriptor != null && (adView = interstitialRenderer.adView) != null) {
                                    interstitialRenderer.events = new RendererEvents(interstitialRenderer, adView);
                                    boolean ownContainer = descriptor.usesOwnContainer();
                                    Context rendererContext = interstitialRenderer.context;
                                    ViewGroup adContainer;
                                    // An own-container ad view is its own container. Any other
                                    // view is wrapped in a ContainerView keyed by the renderer's
                                    // hashCode.
                                    if (ownContainer) {
                                        adContainer = (ViewGroup) adView;
                                    } else {
                                        adContainer = new ContainerView(rendererContext.getApplicationContext(),
                                                (ViewGroup) adView, interstitialRenderer.hashCode());
                                    }
                                    RendererRegistry.Entry entry =
                                            new RendererRegistry.Entry(adContainer, interstitialRenderer.events);
                                    // The registry key is the renderer's hashCode. The same value
                                    // is sent as "RendererIdentifier", so the full-screen activity
                                    // can find this entry.
                                    AdManager.getRendererRegistry().entries.put(interstitialRenderer.hashCode(), entry);
                                    RendererRegistry.Entry registered =
                                            AdManager.getRendererRegistry().entries.get(interstitialRenderer.hashCode());
                                    if (registered != null) {
                                        PresenterContract presenter = interstitialRenderer.presenter;
                                        if (presenter instanceof ViewabilityPresenter) {
                                            ViewabilityPresenter viewabilityPresenter = (ViewabilityPresenter) presenter;
                                            // A ViewabilityPresenter requires the registered
                                            // container to be a ContainerView.
                                            ContainerView containerView = (ContainerView) registered.container;
                                            // The close button must not count as covering the ad
                                            if (containerView.getCloseBtn() != null) {
                                                ImageView closeBtn = containerView.getCloseBtn();
                                                ObstructionTracker tracker = viewabilityPresenter.tracker;
                                                if (tracker != null) {
                                                    tracker.addFriendlyObstructions(closeBtn,
                                                            ObstructionTracker.ObstructionPurpose.CLOSE_AD);
                                                }
                                            }
                                            if (viewabilityPresenter.tracker != null) {
                                                // The delayed viewability action starts after 1000
                                                // ms, and only when a tracker exists.
                                                viewabilityPresenter.handler.postDelayed(
                                                        new DelayedAction(viewabilityPresenter), 1000L);
                                            }
                                        }
                                        AdDescriptor shownDescriptor = interstitialRenderer.descriptor;
                                        int rendererId = interstitialRenderer.hashCode();
                                        int fullScreenState = POBFullScreenActivity.x;
                                        Intent intent = new Intent();
                                        intent.putExtra("RequestedOrientation", orientation);
                                        intent.putExtra("RendererIdentifier", rendererId);
                                        Boolean extraValue;
                                        String extraKey;
                                        if (shownDescriptor.usesOwnContainer()) {
                                            extraValue = Boolean.FALSE;
                                            extraKey = "EnableBackPress";
                                        } else {
                                            extraValue = Boolean.FALSE;
                                            extraKey = "AllowOrientation";
                                        }
                                        intent.putExtra(extraKey, extraValue);
                                        intent.setClass(rendererContext, POBFullScreenActivity.class);
                                        // rendererContext may not be an Activity. Starting an
                                        // activity from such a context without
                                        // FLAG_ACTIVITY_NEW_TASK throws.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        rendererContext.startActivity(intent);
                                        // onShowStarted runs only after startActivity has been
                                        // called.
                                        interstitialRenderer.onShowStarted();
                                    }
                                } else {
                                    String message = "Can not show interstitial for descriptor: " + interstitialRenderer.descriptor;
                                    POBLog.error("POBInterstitialRenderer", message);
                                    RenderListener renderListener = interstitialRenderer.listener;
                                    if (renderListener != null) {
                                        ((InterstitialAd.RenderCallback) renderListener).onError(new AdError2(1009, message));
                                    }
                                }
                                // Whether or not the show succeeded, the winning bid is reported
                                // to its bidder if one is registered. The view is returned either
                                // way.
                                BidInfo winningBid = BidManager.findBid(readyAd.bids);
                                if (winningBid != null) {
                                    BidManager bidManager = readyAd.bidManager;
                                    if (bidManager != null) {
                                        BidderFactory<BidInfo> bidder = bidManager.getBidHandler(winningBid.bidderKey);
                                        if (bidder != null) {
                                            AdManager.init(readyAd.context.getApplicationContext());
                                            new ArrayList<>().add(winningBid);
                                            bidder.report();
                                        }
                                        return view;
                                    }
                                }
                                return view;
                            }
                        }
                        // Reached when the ad is not ready or has no renderer. State 7 gives 1011,
                        // state 5 gives 2001, and anything else gives 2002.
                        InterstitialAd.reportShowError(Logger2.equal(readyAd.state, 7) ? new AdError2(1011, "Ad has expired.")
                                : Logger2.equal(readyAd.state, 5) ? new AdError2(2001, "Ad is already shown.")
                                : new AdError2(2002, "Can't show ad. Ad is not ready."));
                    }
                }
            }
        }

        return view;
    }

    @Override
    public final void onDestroyView() {
        // The banners are released before unbind clears their fields, and super runs last.
        bannerTop.AdFailedListener();
        bannerBottom.AdFailedListener();
        unbinder2.unbind();
        super.onDestroyView();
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
        // Refreshes only when visible and not a pager item, because pager items refresh through
        // onPageVisible.
        if (this.getUserVisibleHint() && !isViewPagerItem()) {
            if (bannerTop != null && bannerBottom != null) {
                bannerTop.refreshBanner();
                bannerBottom.refreshBanner();
            }
        }
    }

}
