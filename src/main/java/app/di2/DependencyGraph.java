/*
 * Builds, from one AppComponent, the providers for four presenters and models. The constructor
 * first creates small providers. Each of them reads one object from the component on every get().
 * It then passes these into factories for ContactSettingsPresenter, PhoneNumberEditPresenter,
 * AddressPresenter and Model, and wraps each factory with Providers.provider. All factories share
 * the same settings, data store, api and config provider instances. Construction order matters: a
 * provider field must be assigned before any factory that takes it is built, or that factory
 * receives null.
 */
package app.di2;

import android.content.Context;

import com.google.android.gms.internal.ads.f9_2;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import app.catalog.CountryCatalogProvider;

import app.location.LocationProvider;

import app.country.CountryCatalogHolder;

import app.phone.PhoneMapperProvider;

import app.contactservice.ContactServiceProvider;

import account2.AccountRepositoryProvider;
import account2.SubscriptionMapperProvider;
import account2.SubscriptionRepositoryProvider;
import account2.SubscriptionUpdateProvider;

import app.contacts.map.ContactItemMapperProvider;
import app.contacts2.PreferenceStore;
import app.core.AppComponent;
import app.profile.settings.AddressPresenter;
import app.profile.settings.AddressPresenterFactory;
import app.profile.settings.ContactSettingsPresenter;
import app.profile.settings.ContactSettingsPresenterFactory;
import app.profile.settings.PhoneNumberEditPresenter;
import app.profile.settings.PhoneNumberEditPresenterFactory;
import app.tracking2.AnalyticsTracker;
import app.util.PhoneLinkifier;

import app.scope.Providers;

import app.subscriptions.Model;
import app.subscriptions.ModelProvider;

import app.check.Preconditions;

import app.inject.Provider;

public final class DependencyGraph {

    /**
     * Its get() returns the component's PhoneLinkifier from getImageLoader(), not a data store
     * object.
     */
    public DataStoreProvider dataStoreProvider;
    /**
     * Its get() returns the component's PreferenceStore.
     */
    public SettingsProvider settingsProvider;
    public ApiProvider apiProvider;
    /**
     * Its get() returns the component's AnalyticsTracker; it is assigned only after
     * repositoryProvider is built.
     */
    public ConfigProvider configProvider;

    /**
     * The names of these four fields do not match what they hold, so go by the generic types: this
     * one supplies ContactSettingsPresenter.
     */
    public Provider<ContactSettingsPresenter> useCaseProvider;
    /**
     * Supplies PhoneNumberEditPresenter.
     */
    public Provider<PhoneNumberEditPresenter> repositoryProvider;
    /**
     * Supplies AddressPresenter.
     */
    public Provider<AddressPresenter> clientProvider;
    public Provider<Model> modelProvider;

    public DependencyGraph(AppComponent appComponent) {
        // These three come first because the PhoneNumberEditPresenter factory below takes them. A
        // field still unassigned at that point would be passed as null.
        settingsProvider = new SettingsProvider(appComponent);
        dataStoreProvider = new DataStoreProvider(appComponent);
        apiProvider = new ApiProvider(appComponent);

        // The phone-number presenter factory also gets a ContactServiceProvider and an f9_2. Both
        // are built from the api provider and the shared ContactItemMapper instance, and the 8 is
        // passed to f9_2 as it stands.
        repositoryProvider = Providers.provider(
                new PhoneNumberEditPresenterFactory(
                        settingsProvider, dataStoreProvider,
                        new ContactServiceProvider(
                                apiProvider, ContactItemMapperProvider.ContactItemMapperHolder.INSTANCE),
                        new f9_2(
                                8, apiProvider,
                                ContactItemMapperProvider.ContactItemMapperHolder.INSTANCE))
        );

        // Created here because only the three factories that follow take it.
        configProvider = new ConfigProvider(appComponent);

        useCaseProvider = Providers.provider(
                new ContactSettingsPresenterFactory(
                        settingsProvider, dataStoreProvider, configProvider,
                        new AccountRepositoryProvider(apiProvider),
                        new LocationProvider(apiProvider),
                        new PhoneMapperProvider(apiProvider))
        );

        // Here the ContextProvider is created inline and does not live in a field. It reads the
        // Context from the component on each get(), not while the graph is being built.
        clientProvider = Providers.provider(
                new AddressPresenterFactory(
                        settingsProvider, configProvider,
                        new CountryCatalogProvider(
                                new ContextProvider(appComponent),
                                CountryCatalogHolder.InstanceHolder.INSTANCE,
                                apiProvider, 1))
        );

        // The repository and update providers share the same SubscriptionMapper instance and api
        // provider, and each receives the argument 0.
        modelProvider = Providers.provider(
                new ModelProvider(
                        settingsProvider, configProvider,
                        new SubscriptionRepositoryProvider(
                                SubscriptionMapperProvider.SubscriptionMapperHolder.INSTANCE,
                                apiProvider, 0),
                        new SubscriptionUpdateProvider(
                                SubscriptionMapperProvider.SubscriptionMapperHolder.INSTANCE,
                                apiProvider, 0))
        );
    }

    /**
     * Hands out the component's TeldetecJsonApi. The lookup runs on each get(), not at construction,
     * so the component is only asked when a value is needed.
     */
    public static final class ApiProvider implements Provider {
        public final AppComponent component;

        public ApiProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            TeldetecJsonApi api = component.getJsonApi();
            Preconditions.checkNotNull(api);
            return api;
        }
    }

    public static final class DataStoreProvider implements Provider {
        public final AppComponent component;

        public DataStoreProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            PhoneLinkifier linkifier = component.getImageLoader();
            Preconditions.checkNotNull(linkifier);
            return linkifier;
        }
    }

    public static final class SettingsProvider implements Provider {
        public final AppComponent component;

        public SettingsProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            PreferenceStore store = component.getPreferences();
            Preconditions.checkNotNull(store);
            return store;
        }
    }

    /**
     * Only the country catalog uses this provider, and unlike the other four it is not kept in a
     * field of the graph.
     */
    public static final class ContextProvider implements Provider {
        public final AppComponent component;

        public ContextProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            Context context = component.getContext();
            Preconditions.checkNotNull(context);
            return context;
        }
    }

    /**
     * Each get() asks the component again and runs the result through Preconditions.checkNotNull,
     * in the same way as the other providers.
     */
    public static final class ConfigProvider implements Provider {
        public final AppComponent component;

        public ConfigProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            AnalyticsTracker tracker = component.getTracker();
            Preconditions.checkNotNull(tracker);
            return tracker;
        }
    }

}
