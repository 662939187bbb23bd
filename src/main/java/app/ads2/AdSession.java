package app.ads2;

import app.contacts2.PreferenceStore;

public final class AdSession {
    public final String adUnit;
    public wc.a_2 view;
    public final boolean testing;

    public AdSession(final String adUnit, final PreferenceStore preferences) {
        this.adUnit = adUnit;
        // The consent flag is read once here; later preference changes don't update it.
        testing = preferences.hasBannerConsent();
    }
}
