/*
 * Wires two presenter providers from an AppComponent. The constructor wraps single AppComponent
 * getters in the nested Provider classes and feeds them into AdvertiseContactPresenterFactory and
 * LocationPresenterProvider. The JSON API reaches the first of these only through
 * AccountRepositoryProvider. Each result is wrapped by Providers.cached and stored in
 * serviceProvider or repositoryProvider. The nested providers keep only the component and call its
 * getter on every get(), so a dependency is fetched when a provider is asked, not when
 * ApiComponent is built.
 */
package app.component;

import android.content.Context;

import account2.AccountRepositoryProvider;

import advertise.presenter.AdvertiseContactPresenter;
import advertise.presenter.LocationPresenter;
import advertise.presenter.LocationPresenterProvider;

import app.contacts2.PreferenceStore;
import app.core.AppComponent;
import app.tracking2.AnalyticsTracker;
import app.util.PhoneLinkifier;

import check.Checks;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import factory.AdvertiseContactPresenterFactory;

import provider.Provider;

import scope.Providers;

public final class ApiComponent {
    public final AppComponent component;

    public ApiComponent(AppComponent component) {
        this.component = component;
        // Provider names do not follow what they return: FavoritesProvider gives a
        // PreferenceStore, SessionProvider a PhoneLinkifier, UserProvider an AnalyticsTracker,
        // ApiProvider the TeldetecJsonApi. Each passes the value to Checks.checkNotNull before
        // returning it.
        FavoritesProvider favoritesFactory = new FavoritesProvider(component);
        SessionProvider sessionFactory = new SessionProvider(component);
        UserProvider userFactory = new UserProvider(component);
        ApiProvider apiFactory = new ApiProvider(component);
        // The account repository provider is given the API provider, so the TeldetecJsonApi
        // reaches the presenter factory only through it.
        AccountRepositoryProvider accountRepositoryFactory = new AccountRepositoryProvider(apiFactory);
        // The factory takes its inputs by position: preference store, phone linkifier, analytics
        // tracker, then accountRepositoryFactory; with raw Provider types, swapping two of them
        // would still compile.
        this.serviceProvider = Providers.cached(new AdvertiseContactPresenterFactory(favoritesFactory, sessionFactory, userFactory, accountRepositoryFactory));
        ApiComponent.ContextProvider contextFactory = new ApiComponent.ContextProvider(component);
        // The same ContextProvider instance fills both parameters, so both read
        // component.getContext().
        this.repositoryProvider = Providers.cached(new LocationPresenterProvider(contextFactory, contextFactory));
    }

    /**
     * Both public presenter fields are non-final and assigned only in the constructor.
     */
    public Provider<AdvertiseContactPresenter> serviceProvider;

    public Provider<LocationPresenter> repositoryProvider;

    public static final class ApiProvider implements Provider {
        public final AppComponent component;

        public ApiProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            // Read from the component on each get(), so the API object is looked up when the
            // account repository provider asks for it, not at construction.
            TeldetecJsonApi value = this.component.getJsonApi();
            Checks.checkNotNull(value);
            return value;
        }
    }

    public static final class UserProvider implements Provider {
        public final AppComponent component;

        public UserProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            AnalyticsTracker value = this.component.getSearchService();
            Checks.checkNotNull(value);
            return value;
        }
    }

    public static final class SessionProvider implements Provider {
        public final AppComponent component;

        public SessionProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            PhoneLinkifier value = this.component.getImageLoader();
            Checks.checkNotNull(value);
            return value;
        }
    }

    public static final class FavoritesProvider implements Provider {
        public final AppComponent component;

        public FavoritesProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            PreferenceStore value = this.component.getPreferences();
            Checks.checkNotNull(value);
            return value;
        }
    }

    public static final class ContextProvider implements Provider {
        public final AppComponent component;

        public ContextProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            // The Context is fetched on each call, and LocationPresenterProvider holds this
            // provider twice, so it may be read more than once.
            Context value = this.component.getContext();
            Checks.checkNotNull(value);
            return value;
        }
    }
}
