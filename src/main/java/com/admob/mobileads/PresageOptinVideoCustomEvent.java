/*
 * Serves rewarded video through the mediation API, and the class is its own
 * PresageOptinVideoCallback, so SDK events arrive on this object. loadRewardedAd stores the load
 * callback, builds and loads a PresageOptinVideo, and on success onAdLoaded exchanges that
 * callback for the rewarded callback. Display, reward and close events are forwarded only through
 * the rewarded callback. Load failures go only to the load callback. initialize checks that at
 * least one rewarded configuration exists, and the two version methods report numbers as major,
 * minor and micro.
 */
package com.admob.mobileads;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import b.z.u;

import d.g.b.c.a.z.a_2;
import d.g.b.c.a.z.b_2;
import d.g.b.c.a.z.e_2;
import d.g.b.c.a.z.k_2;
import d.g.b.c.a.z.r;
import d.g.b.c.a.z.s;
import d.g.b.c.a.z.t;
import d.g.b.c.a.z.y;
import d.g.b.c.k.a.k60;

import io.presage.Presage;
import io.presage.common.AdConfig;
import io.presage.common.PresageSdk;
import io.presage.common.network.models.RewardItem;
import io.presage.interstitial.optinvideo.PresageOptinVideo;
import io.presage.interstitial.optinvideo.PresageOptinVideoCallback;

import java.util.ArrayList;
import java.util.List;

import mediation.adapter.internal.ServerParameters;

public class PresageOptinVideoCustomEvent extends a_2 implements r, PresageOptinVideoCallback {

    public PresageOptinVideo optinVideo;

    public ServerParameters adInfo;

    public e_2 adLoadCallback;
    public s rewardedCallback;

    @Override
    public void onAdAvailable() {
        // no-op
    }

    @Override
    public void onAdNotAvailable() {
        if (adLoadCallback != null) {
            // onAdNotAvailable and onAdNotLoaded both pass "3", while onAdError passes its code
            // after mapping it through u.N.
            adLoadCallback.c(String.valueOf(3));
        }
    }

    @Override
    public void onAdNotLoaded() {
        if (adLoadCallback != null) {
            adLoadCallback.c(String.valueOf(3));
        }
    }

    @Override public void onAdLoaded() {
        if (adLoadCallback != null) {
            // rewardedCallback is assigned only here, so display, reward and close events are
            // dropped until a load has succeeded.
            rewardedCallback = (s) adLoadCallback.a(this);
        }
    }

    @Override
    public void onAdDisplayed() {
        if (rewardedCallback != null) {
            // Every display makes these three calls, always in this order.
            rewardedCallback.b();
            rewardedCallback.c();
            rewardedCallback.a();
        }
    }

    @Override public void onAdRewarded(final RewardItem reward) {
        if (rewardedCallback != null) {
            rewardedCallback.d(new d.g.b.c.a.d0.a_2() {
                @Override
                public int a() {
                    // The reward value is parsed as an int, and a null or non-numeric value gives
                    // 1. For example, "10" gives 10 and "abc" gives 1.
                    try {
                        return Integer.parseInt(reward.getValue());
                    } catch (Exception e) {
                        return 1;
                    }
                }

                @Override
                public String getType() {
                    return reward.getName();
                }
            });
        }
    }

    @Override
    public void onAdClosed() {
        if (rewardedCallback != null) {
            rewardedCallback.onAdClosed();
        }
    }

    @Override
    public void onAdError(int errorCode) {
        if (adLoadCallback != null) {
            adLoadCallback.c(String.valueOf(u.N(errorCode)));
        }
    }

    @Override
    public void initialize(Context context, b_2 initializationCompleteCallback, List<k_2> mediationConfigurations) {

        List<String> mediationAdUnitIDs = new ArrayList<>();
        for (k_2 mediationConfiguration : mediationConfigurations) {
            // Only REWARDED configurations are collected, and the list is used only to test
            // whether it is empty.
            if (mediationConfiguration.a == d.g.b.c.a.b_2.REWARDED) {
                mediationAdUnitIDs.add(mediationConfiguration.b.getString("parameter"));
            }
        }

        // With no rewarded configuration, the callback receives an error message and i() is never
        // called.
        if (mediationAdUnitIDs.isEmpty()) {
            try {
                ((k60) initializationCompleteCallback).a.a("Ogury SDK requires an AdUnitId for Optin Video");
            } catch (RemoteException e) {
                d.g.b.c.f.s.e_2.X2("", e);
            }
            return;
        }

        try {
            ((k60) initializationCompleteCallback).a.i();
        } catch (RemoteException e) {
            d.g.b.c.f.s.e_2.X2("", e);
        }
    }

    @Override
    public y getSDKVersionInfo() {
        try {
            String sdkVersion = PresageSdk.getAdsSdkVersion();

            String[] versionArray;
            // The part after the first '-' is dropped before splitting. For example, "4.1.2-beta"
            // gives 4, 1 and 2. A '-' at index 0 fails the test, so the whole string is split.
            if (sdkVersion.indexOf('-') > 0) {
                versionArray = sdkVersion.substring(0, sdkVersion.indexOf('-')).split("\\.");
            } else {
                versionArray = sdkVersion.split("\\.");
            }

            String osBidding = versionArray[0] + "." + versionArray[1] + "." + versionArray[2];
            String[] osBiddingArray = osBidding.split("\\.");

            // A version with fewer than three parts, or a non-numeric part, throws and falls back
            // to 1.0.0.
            int major = Integer.parseInt(osBiddingArray[0]);
            int minor = Integer.parseInt(osBiddingArray[1]);
            int micro = Integer.parseInt(osBiddingArray[2]);

            return new y(major, minor, micro);
        } catch (Exception e) {
            return new y(1, 0, 0);
        }
    }

    @Override
    public y getVersionInfo() {
        String versionString = "1.0.0";
        String[] versionArray = versionString.split("\\.");

        int major = Integer.parseInt(versionArray[0]);
        int minor = Integer.parseInt(versionArray[1]);
        int patch = versionArray.length > 3 ? Integer.parseInt(versionArray[3]) : 0;
        int build = Integer.parseInt(versionArray[2]) * 100 + patch;

        return new y(major, minor, build);
    }

    @Override
    public void loadRewardedAd(t adConfiguration, e_2<r, s> callback) {
        u.B0(adConfiguration.b);

        String serverParameter = adConfiguration.a.getString("parameter");

        // The callback is stored before the load starts so that the SDK's load and error events
        // can reach it.
        adLoadCallback = callback;

        adInfo = new ServerParameters(serverParameter);

        if (!TextUtils.isEmpty(serverParameter) && !TextUtils.isEmpty(adInfo.assetKey)) {
            Presage.getInstance().start(adInfo.assetKey, adConfiguration.b);

            optinVideo = new PresageOptinVideo(adConfiguration.b, new AdConfig(adInfo.adUnitId));
            optinVideo.setOptinVideoCallback(this);
            optinVideo.load();

        } else {
            if (!TextUtils.isEmpty(serverParameter)) {
                optinVideo = new PresageOptinVideo(adConfiguration.b, new AdConfig(serverParameter));
                optinVideo.setOptinVideoCallback(this);
                optinVideo.load();
            } else {
                // With an empty parameter, no video is created and the callback gets "1", so a
                // later showAd does nothing.
                adLoadCallback.c(String.valueOf(1));
            }
        }


    }

    @Override
    public void showAd(Context context) {
        // Before a load, or while the video is not yet loaded, the call does nothing and sends no
        // callback.
        if (optinVideo != null) {
            if (optinVideo.isLoaded()) {
                optinVideo.show();
            }
        }
    }
}
