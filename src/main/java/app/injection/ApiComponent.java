/*
 * Wires the login presenter from an AppComponent. The constructor wraps five AppComponent getters
 * in small Provider classes and builds a few helper objects on top of the JSON API provider. It
 * hands all of them to a LoginPresenterFactory and publishes the result through
 * loginPresenterProvider. Each nested provider keeps the AppComponent and calls its getter afresh
 * on every get(), so nothing is fetched while the component is being built.
 */
package app.injection;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import account2.SubscriptionRepositoryProvider;
import account2.SubscriptionUpdateProvider;

import app.contacts2.PreferenceStore;
import app.core.AppComponent;
import app.login.presenter.LoginPresenter;
import app.login.presenter.LoginPresenterFactory;
import app.password.PasswordServiceProvider;
import app.provider3.ProviderFactory;
import app.storage2.AdRepository;
import app.tracking2.AnalyticsTracker;
import gallalin.RegistrationProvider;
import app.gallery.loader.Preconditions;
import app.gallery.loader.ProviderBuilder;
import inject.Provider;
import json.JsonConverter;
import scope.Providers;
import tracking.id.TrackingIdFactory;

public final class ApiComponent {

    /**
     * Set once in the constructor from Providers.of over the login presenter factory; it is the
     * only public instance field of ApiComponent.
     */
    public Provider<LoginPresenter> loginPresenterProvider;

    public ApiComponent(final AppComponent appComponent) {
        PreferencesProvider preferenceStoreProvider = new PreferencesProvider(appComponent);
        StoreProvider storeProvider = new StoreProvider(appComponent);
        AccountProvider accountProvider = new AccountProvider(appComponent);
        // This one JSON API provider is shared: the ProviderBuilder, the JsonConverter, both
        // subscription providers and the factory all receive the same instance.
        JsonApiProvider jsonApiProvider = new JsonApiProvider(appComponent);
        SessionProvider trackerProvider = new SessionProvider(appComponent);
        // Process-wide instances come from the nested Holder classes of ProviderFactory,
        // PasswordServiceProvider and RegistrationProvider instead of being created here.
        ProviderFactory factory = ProviderFactory.Holder.INSTANCE;
        ProviderBuilder providerBuilder = new ProviderBuilder(factory, jsonApiProvider);
        JsonConverter converter = new JsonConverter(jsonApiProvider);
        PasswordServiceProvider provider = PasswordServiceProvider.Holder.INSTANCE;
        SubscriptionRepositoryProvider subscriptionProvider =
                new SubscriptionRepositoryProvider(provider, jsonApiProvider, 1);
        RegistrationProvider registrationProvider = RegistrationProvider.Holder.INSTANCE;
        SubscriptionUpdateProvider subscriptionUpdateProvider = new SubscriptionUpdateProvider(
                registrationProvider, jsonApiProvider, 1);
        // The factory gets the providers, not their values, so no AppComponent getter runs until
        // something calls get() on one of them.
        LoginPresenterFactory loginPresenterFactory =
                new LoginPresenterFactory(preferenceStoreProvider, storeProvider, accountProvider,
                        jsonApiProvider, trackerProvider, providerBuilder, converter,
                        subscriptionProvider, subscriptionUpdateProvider);
        this.loginPresenterProvider = Providers.of(loginPresenterFactory);
    }

    /**
     * Supplies the AnalyticsTracker that AppComponent returns from getSearchService().
     */
    public static final class PreferencesProvider implements Provider<AnalyticsTracker> {
        public final AppComponent appComponent;

        public PreferencesProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AnalyticsTracker get() {
            AnalyticsTracker tracker = appComponent.getSearchService();
            // The value is read again on every call instead of being cached, so this check also
            // runs on every call.
            Preconditions.checkNotNull(tracker);
            return tracker;
        }
    }

    /**
     * Supplies the PreferenceStore that AppComponent returns from getPreferences().
     */
    public static final class StoreProvider implements Provider<PreferenceStore> {
        public final AppComponent appComponent;

        public StoreProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PreferenceStore get() {
            PreferenceStore preferences = appComponent.getPreferences();
            Preconditions.checkNotNull(preferences);
            return preferences;
        }
    }

    /**
     * Supplies the AdRepository that AppComponent returns from getNetworkProvider().
     */
    public static final class AccountProvider implements Provider<AdRepository> {
        public final AppComponent appComponent;

        public AccountProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AdRepository get() {
            AdRepository repository = appComponent.getNetworkProvider();
            Preconditions.checkNotNull(repository);
            return repository;
        }
    }

    /**
     * Supplies the TeldetecJsonApi from getJsonApi() on every get().
     */
    public static final class JsonApiProvider implements Provider<TeldetecJsonApi> {
        public final AppComponent appComponent;

        public JsonApiProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public TeldetecJsonApi get() {
            TeldetecJsonApi jsonApi = appComponent.getJsonApi();
            Preconditions.checkNotNull(jsonApi);
            return jsonApi;
        }
    }

    /**
     * Supplies the TrackingIdFactory that AppComponent returns from getTracker().
     */
    public static final class SessionProvider implements Provider<TrackingIdFactory> {
        public final AppComponent appComponent;

        public SessionProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public TrackingIdFactory get() {
            TrackingIdFactory tracker = appComponent.getTracker();
            Preconditions.checkNotNull(tracker);
            return tracker;
        }
    }
}
