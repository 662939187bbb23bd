/*
 * Stand-in for the Ogury thumbnail ad (com.ogury.ed). No ad service is rebuilt: load() finds no ad
 * and nothing is shown.
 */
package com.ogury.ed;

import android.content.Context;

import io.presage.common.AdConfig;

public final class OguryThumbnailAd {
    public OguryThumbnailAd(Context context, AdConfig adConfig) {
    }

    public void load(int maxWidth, int maxHeight) {
    }

    public void setBlackListActivities(Class[] activities) {
    }

    public void setBlackListFragments(Class[] fragments) {
    }

    public void setWhiteListPackages(String[] packages) {
    }

    public void setWhiteListFragmentPackages(String[] packages) {
    }
}
