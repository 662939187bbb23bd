/*
 * Stand-in for the Ogury (Presage) ads SDK PresageInterstitial. No ad service is rebuilt: load()
 * never finds an ad, so isLoaded() stays false and show() shows nothing.
 */
package io.presage.interstitial;

import android.content.Context;

import io.presage.common.AdConfig;

public final class PresageInterstitial {
    public PresageInterstitial(Context context) {
    }

    public PresageInterstitial(Context context, AdConfig adConfig) {
    }

    public void load() {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
