/*
 * Constructing this object at once stores isBoughtCredits as true in the given preferences, with
 * the write committed asynchronously through apply().
 */
package model.holder;

import app.contacts2.PreferenceStore;

public final class CreditsPurchaseMarker {

    public CreditsPurchaseMarker(final PreferenceStore prefs) {

        prefs.getPreferences()
                .edit()
                .putBoolean("isBoughtCredits", true)
                .apply();
    }
}
