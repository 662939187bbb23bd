/*
 * Declares the app-wide objects served by AppComponentImpl: context, JSON API client, billing
 * controller, tracking id factory, phone linkifier, analytics tracker, ad repository and
 * preference store. Getter names differ from their return types.
 */
package app.core;

import android.content.Context;

import app.contacts2.PreferenceStore;
import app.storage2.AdRepository;
import app.subscription.purchase.BillingController;
import app.tracking2.AnalyticsTracker;
import app.util.PhoneLinkifier;
import tracking.id.TrackingIdFactory;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

public interface AppComponent {
    Context getContext();

    TeldetecJsonApi getJsonApi();

    BillingController getListingRepository();
    TrackingIdFactory getTracker();
    PhoneLinkifier getImageLoader();
    AnalyticsTracker getSearchService();

    AdRepository getNetworkProvider();
    PreferenceStore getPreferences();
}
