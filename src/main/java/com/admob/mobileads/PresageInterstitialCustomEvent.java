/*
 * Loads an interstitial, choosing the constructor from the server parameter and attaching an
 * InterstitialCallback that wraps the mediation listener. Showing waits for a later
 * showInterstitial call and happens only once the ad reports it is loaded.
 */
package com.admob.mobileads;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import b.z.u;

import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;

import d.g.b.c.a.z.f_2;

import io.presage.Presage;
import io.presage.common.AdConfig;
import io.presage.interstitial.PresageInterstitial;

import mediation.adapter.internal.InterstitialCallback;
import mediation.adapter.internal.ServerParameters;

public class PresageInterstitialCustomEvent implements CustomEventInterstitial {

    public PresageInterstitial interstitial;

    public InterstitialCallback interstitialListener;

    public ServerParameters adInfo;

    @Override
    public void requestInterstitialAd(Context context, final d.g.b.c.a.z.z.d_2 interstitialAdListener, String serverParameter, f_2 mediationAdRequest, Bundle mediationExtras) {
        u.B0(context);

        adInfo = new ServerParameters(serverParameter);

        // There are four cases. An asset key with an ad unit id starts the SDK and uses that id.
        // An asset key alone starts the SDK without a config. A non-empty parameter with no asset
        // key is used whole as the ad unit id. An empty parameter builds the interstitial without
        // a config.
        if(!TextUtils.isEmpty(serverParameter) && !TextUtils.isEmpty(adInfo.assetKey)) {
            Presage.getInstance().start(adInfo.assetKey, context);

            if (!TextUtils.isEmpty(adInfo.adUnitId)) {
                interstitial = new PresageInterstitial(context, new AdConfig(adInfo.adUnitId));
            } else {
                interstitial = new PresageInterstitial(context);
            }
        } else {
            if(!TextUtils.isEmpty(serverParameter)) {
                interstitial = new PresageInterstitial(context, new AdConfig(serverParameter));
            } else {
                interstitial = new PresageInterstitial(context);
            }
        }

        // The wrapper is kept in a field so that it stays referenced for as long as the
        // interstitial is.
        interstitialListener = new InterstitialCallback(interstitialAdListener);
        interstitial.setInterstitialCallback(interstitialListener);

        // Loading starts only after the callback is attached, so the listener sees every load
        // event.
        interstitial.load();
    }

    @Override
    public void showInterstitial() {
        if (interstitial != null) {
            // Before a request, after onDestroy, or while still loading, the call does nothing and
            // sends no event to the listener.
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        }
    }

    @Override
    public void onDestroy() {
        interstitial = null;
        interstitialListener = null;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }
}
