/*
 * Builds a ContactSettingsPresenter on demand. Each get call pulls the six dependencies from their
 * sources at that moment and passes them to the presenter's constructor, so every call returns a
 * new presenter.
 */
package app.profile.settings;

import account2.AuthenticateUseCase;
import account2.PasswordApiHolder;
import account2.PasswordRepository;
import account.PasswordRepositoryFactory;
import apimodule.PasswordApiHolderSource;
import component.SettingsComponent;
import app.gallery.loader.DependencySource;
import app.util.PhoneLinkifier;
import app.contacts2.PreferenceStore;
import app.tracking2.AnalyticsTracker;
import usecases.AuthenticateUseCaseSource;

public final class ContactSettingsPresenterFactory implements DependencySource {

    public final DependencySource<PreferenceStore> preferencesProvider;
    public final DependencySource<PhoneLinkifier> locationProvider;
    public final DependencySource<AnalyticsTracker> searchCacheProvider;

    public final DependencySource<PasswordRepository> contactServiceProvider;
    public final DependencySource<PasswordApiHolder> phoneMapperProvider;

    public final DependencySource<AuthenticateUseCase> contactMapperProvider;

    /**
     * The sources arrive partly as raw types and are stored in typed fields without a check, so a
     * source that yields the wrong type fails with ClassCastException only when get reads it.
     */
    public ContactSettingsPresenterFactory(DependencySource preferencesProvider,
                                           DependencySource locationProvider,
                                           SettingsComponent.AnalyticsTrackerSource searchCacheProvider,
                                           PasswordRepositoryFactory contactServiceProvider,
                                           PasswordApiHolderSource phoneMapperProvider,
                                           AuthenticateUseCaseSource contactMapperProvider) {
        this.preferencesProvider = preferencesProvider;
        this.locationProvider = locationProvider;
        this.searchCacheProvider = searchCacheProvider;

        this.contactServiceProvider = contactServiceProvider;
        this.phoneMapperProvider = phoneMapperProvider;

        this.contactMapperProvider = contactMapperProvider;
    }

    @Override
    public Object get() {
        // The argument order follows the presenter constructor: preferences, location, search
        // cache, contact service, phone mapper, contact mapper.
        return new ContactSettingsPresenter(
                preferencesProvider.get(),
                locationProvider.get(),
                searchCacheProvider.get(),
                contactServiceProvider.get(),
                phoneMapperProvider.get(),
                contactMapperProvider.get()
        );
    }

}
