/*
 * Holds an ad unit id, an interstitial slot assigned after construction, and a testing flag read
 * once from shared preferences in the constructor, defaulting to false.
 */
package app.ads2;

import android.content.SharedPreferences;

import de.teldetec.flavor.banners.InterstitialBanner;

public final class AdSession {
    public final String adUnitId;
    public InterstitialBanner interstitial;
    public final boolean testing;

    public AdSession(final String adUnitId, final SharedPreferences preferences) {
        this.adUnitId = adUnitId;
        testing = preferences.getBoolean("bannersUserAdConsentInit03", false);
    }
}
