/*
 * Sets up the ad libraries once when the application starts. After the base setup it starts Google
 * Mobile Ads and creates the shared interstitial session from the banner controller's unit id and
 * the default preferences. It then registers with Amazon ads and sets that library's geolocation,
 * logging, testing and MRAID options.
 */
package de.teldetec.flavor;

import android.preference.PreferenceManager;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.MRAIDPolicy;
import com.google.android.gms.ads.MobileAds;

import de.teldetec.flavor.banners.BannersController;
import de.teldetec.kleinanzeigen.AbstractTeldetecApp;
import de.teldetec.kleinanzeigen.R;

import app.ads2.AdSession;

/**
 * Flavor-specific application class.
 */
public class TeldetecApp extends AbstractTeldetecApp {

    /**
     * Stays null until onCreate runs, and AdDetailFragment checks for null before using it.
     */
    public AdSession interstitialManager;

    @Override
    public final void onCreate() {
        super.onCreate();

        MobileAds.initialize(this);
        interstitialManager = new AdSession(BannersController.getInterstitialAdUnitId(), PreferenceManager.getDefaultSharedPreferences(this));

        AdRegistration.getInstance(getString(R.string.amazon_app_id), getApplicationContext());
        AdRegistration.useGeoLocation(true);
        AdRegistration.enableLogging(false);
        AdRegistration.enableTesting(false);
        AdRegistration.setMRAIDSupportedVersions(new String[] { "1.0", "2.0", "3.0" });
        AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM);
    }
}
