/*
 * Fills the fields of SavedSearchesPresenter for a fresh presenter: the given collaborators, the
 * EventBus instance, the stored state read once from preferences, and a starting paging state of
 * page 0, not loading, not refreshing and lastUpdate -1.
 */
package app.presenter;

import android.content.Context;

import app.cache.EventBus;
import app.contacts2.PreferenceStore;
import app.search2.LocalSearchStore;
import app.search2.RemoteSearchSource;
import app.tracking2.AnalyticsTracker;
import app.watchlist.SavedSearchesPresenter;

public final class AdPresenter extends SavedSearchesPresenter
{

    public AdPresenter(final AnalyticsTracker session, final PreferenceStore preferences, final Context context,
                       final RemoteSearchSource searchApi, final LocalSearchStore agentApi) {
        this.session = session;
        this.preferences = preferences;
        this.context = context;
        this.searchApi = searchApi;
        this.agentApi = agentApi;
        eventBus = EventBus.getInstance();
        storedState = preferences.getStoredState();
        page = 0;
        loading = false;
        refreshing = false;
        lastUpdate = -1L;
    }
}
