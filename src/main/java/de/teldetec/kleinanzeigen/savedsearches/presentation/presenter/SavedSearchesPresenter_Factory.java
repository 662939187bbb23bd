/*
 * Provider-based factory for SavedSearchesPresenter: it holds one provider per constructor
 * argument and builds a new presenter from them whenever get is called. Values are resolved only
 * at that moment, so what each presenter receives depends on what the providers return at call
 * time.
 */
package de.teldetec.kleinanzeigen.savedsearches.presentation.presenter;

import android.content.Context;

import dagger.internal.Factory;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.search.domain.usecase.GetRememberSearchUseCase;
import de.teldetec.kleinanzeigen.search.domain.usecase.StoreLastSearchUseCase;

import javax.inject.Provider;

public final class SavedSearchesPresenter_Factory implements Factory<SavedSearchesPresenter> {
    /**
     * Providers are stored, not resolved, so each dependency is fetched anew on every get call.
     */
    private final Provider<Analytics> analyticsProvider;
    private final Provider<PreferenceHelper> prefHelperProvider;
    private final Provider<Context> contextProvider;
    private final Provider<GetRememberSearchUseCase> getRememberSearchUseCaseProvider;
    private final Provider<StoreLastSearchUseCase> storeLastSearchUseCaseProvider;

    public SavedSearchesPresenter_Factory(Provider<Analytics> analyticsProvider,
            Provider<PreferenceHelper> prefHelperProvider, Provider<Context> contextProvider,
            Provider<GetRememberSearchUseCase> getRememberSearchUseCaseProvider,
            Provider<StoreLastSearchUseCase> storeLastSearchUseCaseProvider) {
        this.analyticsProvider = analyticsProvider;
        this.prefHelperProvider = prefHelperProvider;
        this.contextProvider = contextProvider;
        this.getRememberSearchUseCaseProvider = getRememberSearchUseCaseProvider;
        this.storeLastSearchUseCaseProvider = storeLastSearchUseCaseProvider;
    }

    /**
     * Calls every provider once per invocation in constructor order; nothing is cached, so two
     * calls give two presenters that share only what the providers themselves return.
     */
    @Override
    public SavedSearchesPresenter get() {
        return newInstance(
                analyticsProvider.get(),
                prefHelperProvider.get(),
                contextProvider.get(),
                getRememberSearchUseCaseProvider.get(),
                storeLastSearchUseCaseProvider.get());
    }

    /**
     * Static entry point equivalent to the constructor; no provider is called until get.
     */
    public static SavedSearchesPresenter_Factory create(Provider<Analytics> analyticsProvider,
            Provider<PreferenceHelper> prefHelperProvider, Provider<Context> contextProvider,
            Provider<GetRememberSearchUseCase> getRememberSearchUseCaseProvider,
            Provider<StoreLastSearchUseCase> storeLastSearchUseCaseProvider) {
        return new SavedSearchesPresenter_Factory(analyticsProvider, prefHelperProvider,
                contextProvider, getRememberSearchUseCaseProvider, storeLastSearchUseCaseProvider);
    }

    /**
     * Proxies to the {@code @Inject} constructor.
     */
    public static SavedSearchesPresenter newInstance(Analytics analytics,
                                                     PreferenceHelper preferenceHelper,
                                                     Context context,
                                                     GetRememberSearchUseCase getRememberSearchUseCase,
                                                     StoreLastSearchUseCase storeLastSearchUseCase) {
        // Lets callers that already hold the dependencies build a presenter without providers;
        // arguments pass straight through in the same order.
        return new SavedSearchesPresenter(
                analytics,
                preferenceHelper,
                context,
                getRememberSearchUseCase,
                storeLastSearchUseCase);
    }
}
