/*
 * Presenter for ad details that stores its collaborators in inherited fields and decides per ad
 * whether calling or messaging is offered, based only on where the ad was imported from.
 */
package app.filter;

import android.content.Context;

import app.ads.AdResult;
import app.contacts2.PreferenceStore;
import app.tracking2.AnalyticsTracker;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import presenter.AdDetailPresenter;
import tracking.id.TrackingIdFactory;

public final class AdItemFilter extends AdDetailPresenter {
    public AdItemFilter(Context context, PreferenceStore userSettings, AnalyticsTracker analyticsTracker, TeldetecJsonApi api, TrackingIdFactory similarityIds) {
        this.context = context;
        this.userProfile = userSettings;
        this.tracker = analyticsTracker;
        this.api = api;
        this.similarityIds = similarityIds;
    }

    /**
     * Both checks read only the item's import-source flags; no settings or API state from the
     * constructor are consulted.
     */
    @Override
    public final boolean canCall(AdResult item) {
        return item.isImportedFromAutoScout();
    }

    @Override
    public final boolean canMessage(AdResult item) {
        return item.isImportedFromImmoScout();
    }
}
