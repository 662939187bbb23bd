/*
 * Wires the app's objects once, in the constructor, by passing factory objects through pd.a_2.a
 * and storing each result as a provider field. The AppComponent getters and createRequestHelper
 * call get() on these fields. ComponentHolder constructs it with an AppModule and fresh helper
 * objects.
 */
package app.core;

import android.content.Context;

import com.google.android.gms.internal.ads.gl0;
import com.google.android.gms.internal.ads.ms1;
import com.google.android.gms.internal.ads.ng0;
import com.google.android.gms.internal.ads.s52;
import com.google.android.gms.internal.ads.x81;
import com.google.android.gms.internal.measurement.z4_2;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import account2.LoginUseCase;

import app.contacts2.PreferenceStore;
import app.inject.ProviderFactory;
import app.result.ResultHolder;
import app.storage2.AdRepository;
import app.subscription.purchase.BillingController;
import app.tracking2.AnalyticsTracker;
import app.util.PhoneLinkifier;
import tracking.id.TrackingIdFactory;

import app.context.AppContextFactory;

import app.repository.Repository;

import app.services.ServiceModule;

import app.factories.FactoryModule;

import app.network.NetworkModule;

import app.cache.CacheStore;

import app.metrics.TrackingModule;

public final class AppComponentImpl implements AppComponent {
    public sm.a_2<BillingController> listingRepositoryProvider;
    public sm.a_2<PhoneLinkifier> imageLoaderProvider;
    public sm.a_2<AnalyticsTracker> searchServiceProvider;
    public sm.a_2<TrackingIdFactory> trackerProvider;
    public sm.a_2<AdRepository> networkProvider;
    public sm.a_2<Repository> repositoryProvider;
    public sm.a_2<Context> contextProvider;

    public sm.a_2<CacheStore> sessionProvider;
    public sm.a_2<TeldetecJsonApi> apiProvider;
    public sm.a_2<PreferenceStore> preferencesProvider;

    /**
     * A field must be assigned before another factory takes it. So contextProvider comes first,
     * repositoryProvider precedes apiProvider, and preferencesProvider precedes
     * searchServiceProvider. Reordering would hand a still-null field to a factory.
     */
    public AppComponentImpl(final AppModule appModule, final z4_2 measurementModule, final ResultHolder resultHolder, final gl0 adsBridge)
    {
        this.contextProvider = pd.a_2.a(new AppContextFactory(appModule));
        this.preferencesProvider = pd.a_2.a(new ServiceModule(measurementModule, this.contextProvider, 0));

        this.repositoryProvider = pd.a_2.a(new NetworkModule(measurementModule));
        // The API provider takes the repository provider through an inner ng0 factory, so both
        // read the same repositoryProvider field.
        this.apiProvider = pd.a_2.a(new ms1(resultHolder, pd.a_2.a(new ng0(measurementModule, this.repositoryProvider))));

        this.sessionProvider = pd.a_2.a(new ProviderFactory(adsBridge, this.contextProvider));
        this.networkProvider = pd.a_2.a(new TrackingModule(measurementModule, this.contextProvider));

        this.trackerProvider = pd.a_2.a(new s52(appModule, this.contextProvider));
        // ServiceFactory receives the context and preference providers and builds the
        // AnalyticsTracker that getSearchService returns.
        this.searchServiceProvider = pd.a_2.a(new ServiceFactory(appModule, this.contextProvider, this.preferencesProvider));
        this.imageLoaderProvider = pd.a_2.a(new x81(3, appModule, this.contextProvider));
        this.listingRepositoryProvider = pd.a_2.a(new FactoryModule(11, appModule));
    }

    @Override
    public final TeldetecJsonApi getJsonApi()
    {
        // Each getter calls get() on its stored provider on every call; whether the same instance
        // comes back depends on that provider.
        return apiProvider.get();
    }

    @Override
    public final AnalyticsTracker getSearchService()
    {
        return searchServiceProvider.get();
    }

    @Override
    public final BillingController getListingRepository()
    {
        return listingRepositoryProvider.get();
    }

    @Override
    public final PhoneLinkifier getImageLoader()
    {
        return imageLoaderProvider.get();
    }

    @Override
    public final TrackingIdFactory getTracker()
    {
        return trackerProvider.get();
    }

    @Override
    public final Context getContext() {
        return contextProvider.get();
    }

    @Override
    public final AdRepository getNetworkProvider() {
        return networkProvider.get();
    }

    @Override
    public final PreferenceStore getPreferences() {
        return preferencesProvider.get();
    }

    /**
     * Builds a new LoginUseCase on every call from the current preference store and API client.
     */
    public final LoginUseCase createRequestHelper() {
        return new LoginUseCase(preferencesProvider.get(), apiProvider.get());
    }
}
