/*
 * Adds two banner slots and an interstitial to the shared ad detail fragment. onCreateView binds
 * the banners through ButterKnife. When the app-level session exists and its testing flag is set,
 * it creates or reuses that session's interstitial. onAdBound loads both banners with the ad's
 * category path when remote config allows banners. The lifecycle callbacks pause, resume, refresh
 * and destroy the two banners together. Because onDestroyView releases the banners before
 * unbinding, the binding must exist from onCreateView until onDestroyView.
 */
package de.teldetec.flavor.addetail.presentation.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.firebase.analytics.FirebaseAnalytics;

import de.teldetec.flavor.TeldetecApp;
import de.teldetec.flavor.banners.InterstitialBanner;
import de.teldetec.flavor.firebase.config.RemoteConfig;
import de.teldetec.flavor.ui.views.MultiSizeBannerLayout;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractAdDetailFragment;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;

import app.ads2.AdSession;

public class AdDetailFragment extends AbstractAdDetailFragment {

    public static final int DEFAULT_STATE = 0;

    /**
     * Set in onCreateView and released in onDestroyView; a second unbind on the same binding
     * throws IllegalStateException.
     */
    public Unbinder unbinder2;

    @BindView(R.id.fragment_addetail_banner_above_title_container)
    MultiSizeBannerLayout bannerTop;

    @BindView(R.id.fragment_addetail_banner_below_social_container)
    MultiSizeBannerLayout bannerBottom;

    @Override
    public final void onAdBound(AdResult adResult) {
        // Banners load only when remote config enables them, but the pause, resume and destroy
        // calls still reach both slots.
        if (RemoteConfig.getInstance().getBannersConfig().isShow()) {
            bannerTop.loadBanner(adResult.getCatPathNos(), PreferenceManager.getDefaultSharedPreferences(getContext()));
            bannerBottom.loadBanner(adResult.getCatPathNos(), PreferenceManager.getDefaultSharedPreferences(getContext()));
        }
    }

    @Override
    public final void onFragmentVisible() {
        super.onFragmentVisible();
        if (bannerTop != null && bannerBottom != null) {
            bannerTop.refreshBanner();
            bannerBottom.refreshBanner();
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Analytics collection follows the stored privacy preference each time the fragment is
        // created.
        FirebaseAnalytics.getInstance(getContext()).setAnalyticsCollectionEnabled(
                prefHelper.isPrivacyAnalyticsEnable());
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

        // The shared session lives on the flavor application class, so any other Application type
        // would make this cast throw ClassCastException.
        final TeldetecApp app = (TeldetecApp) this.getActivity().getApplication();
        FragmentActivity activity = this.getActivity();

        // The app-level session is required. Otherwise the view
        // is returned without any ad work.
        if (app.interstitialManager != null) {
            final AdSession adSession = app.interstitialManager;

            // When the flag is false, no interstitial is created or shown and the view is returned
            // unchanged.
            if (adSession.testing) {
                InterstitialBanner currentAd = adSession.interstitial;
                if (currentAd == null) {
                    InterstitialBanner newAd = new InterstitialBanner(activity, adSession.adUnitId);
                    // Keeping the new banner on the app-level session lets later detail views
                    // reuse it instead of creating another.
                    adSession.interstitial = newAd;
                    // Nothing is loaded yet, so this only starts the request.
                    newAd.show();
                } else {
                    // An ad is loaded: show it, otherwise the next one is requested
                    currentAd.show();
                }
            }
        }

        return view;
    }

    @Override
    public final void onDestroyView() {
        // Banners are destroyed before unbinding because unbind sets both fields to null.
        bannerTop.destroyBanner();
        bannerBottom.destroyBanner();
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
        // onFragmentVisible.
        if (this.getUserVisibleHint() && !isViewPagerItem()) {
            if (bannerTop != null && bannerBottom != null) {
                bannerTop.refreshBanner();
                bannerBottom.refreshBanner();
            }
        }
    }

}
