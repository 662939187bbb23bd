package de.teldetec.flavor;

import appcontext.AppContextProvider;

import android.os.RemoteException;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.MRAIDPolicy;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.m40;

import de.teldetec.kleinanzeigen.R;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import appinfo.AppInfo;

import adconfig.SystemInfo;

import app.core.AppBase;

import adsinternal.AdsClient;
import adsinternal.ConfigurationParcel;
import adsinternal.MobileAdsHolder;

import adsdk.AdManager;

import app.ads2.AdSession;

/**
 * Flavor-specific application class.
 */
public class TeldetecApp extends AppBase {

    /**
     * AdDetailFragment reads this field. While it is null, that fragment neither requests nor
     * shows an interstitial.
     */
    public AdSession interstitialManager;

    @Override
    public final void initComponents() {
        AppContextProvider.init(this);
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        SystemInfo ai = new SystemInfo(0, "T", new ArrayList<String>());

        // The configuration is read and replaced under r.lock, so the old value, the new value and
        // the client stay consistent.
        MobileAdsHolder r = MobileAdsHolder.getInstance();
        // Swap in the new configuration and push it to an already created client
        synchronized (r.lock) {
            SystemInfo previous = r.configuration;
            r.configuration = ai;
            AdsClient client = r.client;
            // The new configuration is pushed only if a client exists and the previous tag is
            // non-zero. Otherwise it is just stored.
            if (client != null && previous.tag != 0) {
                try {
                    client.setConfiguration(new ConfigurationParcel(ai));
                } catch (RemoteException ex) {
                    // A RemoteException is logged, not rethrown, so startup continues.
                    m40.e("Unable to set request configuration parcel.", ex);
                }
            }
        }

        MobileAds.a(this);

        final AppInfo appButton = new AppInfo();
        try {
            // If this URL is malformed, storeUrl stays unset but AdManager still receives the
            // AppInfo.
            appButton.storeUrl = new URL("https://play.google.com/store/apps/details?id=" + this.getPackageName());
        } catch (MalformedURLException ex) {
            // the store link stays unset
        }

        AdManager.getInstance().applicationInfo = appButton;

        AdRegistration.getInstance(getString(R.string.amazon_app_id), getApplicationContext());
        AdRegistration.useGeoLocation(true);
        AdRegistration.enableLogging(false);
        AdRegistration.enableTesting(false);
        AdRegistration.setMRAIDSupportedVersions(new String[] { "1.0", "2.0", "3.0" });
        AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM);
    }
}
