/*
 * Requests a thumbnail ad to fill a mediation banner slot, and only when the context is an
 * Activity and the server parameter is non-empty. Otherwise the listener is called with 0. Margins
 * and activity or fragment filters are read from the optional extras, and an AdConfig is built
 * from the server parameter. A zero-size ThumbnailAdView and an OguryThumbnailAd are then created
 * and linked. The ad's callback holds both the listener and the view, and the view's attach
 * callback holds this object and the margins. The two fields live from a request until onDestroy
 * clears them.
 */
package com.admob.mobileads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import b.z.u;

import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.ogury.ed.OguryThumbnailAd;

import d.g.b.c.a.f_2;
import d.g.b.c.a.z.z.b_2;

import io.presage.Presage;
import io.presage.common.AdConfig;

import mediation.adapter.internal.ServerParameters;
import mediation.adapter.internal.ThumbnailAdCallback;
import mediation.adapter.internal.ThumbnailViewAttachedCallback;
import mediation.adapter.internal.view.ThumbnailAdView;

/**
 * Both fields are assigned only by requestBannerAd, so they are null before the first request and
 * again after onDestroy.
 */
public class OguryThumbnailAdCustomEventBanner implements CustomEventBanner {

    public OguryThumbnailAd thumbnailAd;
    public ThumbnailAdView bannerView;

    @Override
    public void requestBannerAd(Context context, b_2 customEventBannerListener, String serverParameter, f_2 adSize, d.g.b.c.a.z.f_2 mediationAdRequest, Bundle extras) {
        u.B0(context);
        if (context instanceof Activity) {
            if (!TextUtils.isEmpty(serverParameter)) {
                // The size comes from the mediation ad size and is passed unchanged to load at the
                // end of the request.
                int width = adSize.a;
                int height = adSize.b;
                int marginLeft = 0;
                int marginTop = 0;
                Class[] blacklist = null;
                String[] whitelist = null;
                Class[] blacklistFragments = null;
                String[] whitelistFragments = null;

                // With null extras, or missing keys, the margins stay 0 and the four filter arrays
                // stay null, so no filter is applied later.
                if (extras != null) {
                    marginLeft = extras.getInt("left_margin", 0);
                    marginTop = extras.getInt("top_margin", 0);
                    // Each value must have been stored as the matching array type; any other
                    // serializable type makes the cast throw ClassCastException.
                    blacklist = (Class[]) extras.getSerializable("blacklist");
                    whitelist = (String[]) extras.getSerializable("whitelist");
                    blacklistFragments = (Class[]) extras.getSerializable("blacklist_fragments");
                    whitelistFragments = (String[]) extras.getSerializable("whitelist_fragments");
                }

                AdConfig adConfig = null;

                // A server parameter carrying an asset key starts the SDK and must also carry an ad unit id
                ServerParameters adInfo = new ServerParameters(serverParameter);
                if (!TextUtils.isEmpty(serverParameter) && !TextUtils.isEmpty(adInfo.assetKey)) {
                    Presage.getInstance().start(adInfo.assetKey, context);

                    // For example, a parameter that carries an asset key but an empty ad unit id
                    // starts the SDK, then calls the listener with 0 and creates no view or ad.
                    if (!TextUtils.isEmpty(adInfo.adUnitId)) {
                        adConfig = new AdConfig(adInfo.adUnitId);
                    } else {
                        ((d.g.b.c.a.z.z.f_2) customEventBannerListener).b(0);
                        return;
                    }
                } else if (!TextUtils.isEmpty(serverParameter)) {
                    // Without an asset key, the whole server parameter string is used as the ad
                    // unit id.
                    adConfig = new AdConfig(serverParameter);
                }

                bannerView = new ThumbnailAdView(context);
                // Zero width and height keep the banner view from taking visible space in the host
                // layout.
                bannerView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));

                bannerView.setViewAttachedCustomCallback(new ThumbnailViewAttachedCallback(this, context, marginLeft, marginTop));

                thumbnailAd = new OguryThumbnailAd(context, adConfig);

                // Each filter is set only when its array is non-null and non-empty, so an empty
                // array behaves like an absent one.
                if (blacklist != null && blacklist.length > 0) {
                    thumbnailAd.setBlackListActivities(blacklist);
                }

                if (whitelist != null && whitelist.length > 0) {
                    thumbnailAd.setWhiteListPackages(whitelist);
                }

                if (whitelistFragments != null && whitelistFragments.length > 0) {
                    thumbnailAd.setWhiteListFragmentPackages(whitelistFragments);
                }

                if (blacklistFragments != null && blacklistFragments.length > 0) {
                    thumbnailAd.setBlackListFragments(blacklistFragments);
                }

                // The callback is set before load so that every event from the load reaches the
                // listener and the banner view.
                thumbnailAd.setCallback(new ThumbnailAdCallback(customEventBannerListener, bannerView));

                thumbnailAd.load(width, height);
            } else {
                ((d.g.b.c.a.z.z.f_2) customEventBannerListener).b(0);
            }
        } else {
            ((d.g.b.c.a.z.z.f_2) customEventBannerListener).b(0);
        }
    }

    @Override
    public void onDestroy() {
        // Only the references are dropped, and nothing is called on the ad or the view.
        bannerView = null;
        thumbnailAd = null;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }
}
