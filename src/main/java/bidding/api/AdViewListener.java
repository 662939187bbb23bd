/*
 * Callbacks from an ad view: binding a view to its ad, height changes, failure, load, click,
 * expand, collapse, close and show.
 */
package bidding.api;

import android.view.View;

import aderror.AdError2;

public interface AdViewListener {

    void bindView(View view, AdDescriptor adDescriptor);

    void onAdSizeChanged(int height);

    void onAdFailed(AdError2 adError2);

    void onAdLoaded();

    void onAdClicked();

    void onAdExpanded();

    void onAdCollapsed();

    void onAdClosed();

    void onAdShown();
}
