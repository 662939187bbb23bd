/*
 * Stand-in for PubMatic OpenWrap's POBFullScreenActivity, the screen that shows a full-screen ad.
 * No ad service is rebuilt, so there is never an ad to show: it closes at once.
 */
package com.pubmatic.sdk.webrendering.ui;

import android.app.Activity;
import android.os.Bundle;

public class POBFullScreenActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
