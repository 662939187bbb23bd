/*
 * Builds a new AddressPresenter on each get() call from three stored providers: PreferenceStore,
 * AnalyticsTracker and CountryCatalog.
 */
package app.profile.settings;

import app.contacts2.PreferenceStore;
import app.tracking2.AnalyticsTracker;
import catalog.CountryCatalog;
import provider.CountryCatalogProvider;

public final class AddressPresenterFactory implements sm.a_2 {
    public final sm.a_2<PreferenceStore> repositoryProvider;
    public final sm.a_2<AnalyticsTracker> trackerProvider;
    public final sm.a_2<CountryCatalog> countryCatalogProvider;

    public AddressPresenterFactory(sm.a_2 repositoryProvider, sm.a_2 trackerProvider, CountryCatalogProvider countryCatalogProvider) {
        this.repositoryProvider = repositoryProvider;
        this.trackerProvider = trackerProvider;
        this.countryCatalogProvider = countryCatalogProvider;
    }

    @Override
    public final Object get() {
        // Each call asks every provider again, so every returned presenter gets whatever the
        // providers supply at that moment.
        return new AddressPresenter(repositoryProvider.get(), trackerProvider.get(), countryCatalogProvider.get());
    }
}
