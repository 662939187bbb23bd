/*
 * Builds DetailQuickSearchPresenter for Dagger from one Provider per constructor argument. get()
 * asks each provider for a value and passes the values in constructor order to newInstance, which
 * calls the presenter's constructor directly. create is a static wrapper around this factory's own
 * constructor. Each call to get() yields a new presenter, so any sharing of the dependencies is
 * decided by the providers themselves.
 */
package de.teldetec.kleinanzeigen.search.presentation.presenter;

import android.content.Context;

import dagger.internal.Factory;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.location.domain.GeoInformationUseCase;
import de.teldetec.kleinanzeigen.search.domain.usecase.GetLastSearchesUseCase;
import de.teldetec.kleinanzeigen.search.domain.usecase.GetRememberSearchUseCase;
import de.teldetec.kleinanzeigen.search.domain.usecase.SearchAutocompleteUseCase;
import de.teldetec.kleinanzeigen.search.domain.usecase.StoreLastSearchUseCase;

import javax.inject.Provider;

public final class DetailQuickSearchPresenter_Factory implements Factory<DetailQuickSearchPresenter> {
  /**
   * One provider per presenter dependency, kept in the order of the presenter's constructor
   * arguments; none is read until get() runs.
   */
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<StoreLastSearchUseCase> storeLastSearchUseCaseProvider;

  private final Provider<GetLastSearchesUseCase> getLastSearchesUseCaseProvider;

  private final Provider<GetRememberSearchUseCase> getRememberSearchUseCaseProvider;

  private final Provider<SearchAutocompleteUseCase> getAutocompleteUseCaseProvider;

  private final Provider<GeoInformationUseCase> getLocationUseCaseProvider;

  /**
   * Only stores the providers; their values are requested later, in get().
   */
  public DetailQuickSearchPresenter_Factory(
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<Analytics> analyticsProvider,
      Provider<Context> contextProvider,
      Provider<StoreLastSearchUseCase> storeLastSearchUseCaseProvider,
      Provider<GetLastSearchesUseCase> getLastSearchesUseCaseProvider,
      Provider<GetRememberSearchUseCase> getRememberSearchUseCaseProvider,
      Provider<SearchAutocompleteUseCase> getAutocompleteUseCaseProvider,
      Provider<GeoInformationUseCase> getLocationUseCaseProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.analyticsProvider = analyticsProvider;
    this.contextProvider = contextProvider;
    this.storeLastSearchUseCaseProvider = storeLastSearchUseCaseProvider;
    this.getLastSearchesUseCaseProvider = getLastSearchesUseCaseProvider;
    this.getRememberSearchUseCaseProvider = getRememberSearchUseCaseProvider;
    this.getAutocompleteUseCaseProvider = getAutocompleteUseCaseProvider;
    this.getLocationUseCaseProvider = getLocationUseCaseProvider;
  }

  @Override
  public DetailQuickSearchPresenter get() {
    // Asks every provider once per call, so a provider that returns new objects gives each
    // presenter its own instances.
    return newInstance(
        preferenceHelperProvider.get(),
        analyticsProvider.get(),
        contextProvider.get(),
        storeLastSearchUseCaseProvider.get(),
        getLastSearchesUseCaseProvider.get(),
        getRememberSearchUseCaseProvider.get(),
        getAutocompleteUseCaseProvider.get(),
        getLocationUseCaseProvider.get());
  }

  public static DetailQuickSearchPresenter_Factory create(
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<Analytics> analyticsProvider,
      Provider<Context> contextProvider,
      Provider<StoreLastSearchUseCase> storeLastSearchUseCaseProvider,
      Provider<GetLastSearchesUseCase> getLastSearchesUseCaseProvider,
      Provider<GetRememberSearchUseCase> getRememberSearchUseCaseProvider,
      Provider<SearchAutocompleteUseCase> getAutocompleteUseCaseProvider,
      Provider<GeoInformationUseCase> getLocationUseCaseProvider) {
    // Same as calling the constructor, with the arguments in the same order.
    return new DetailQuickSearchPresenter_Factory(
        preferenceHelperProvider,
        analyticsProvider,
        contextProvider,
        storeLastSearchUseCaseProvider,
        getLastSearchesUseCaseProvider,
        getRememberSearchUseCaseProvider,
        getAutocompleteUseCaseProvider,
        getLocationUseCaseProvider);
  }

  /** Proxies {@link DetailQuickSearchPresenter#DetailQuickSearchPresenter} */
  public static DetailQuickSearchPresenter newInstance(PreferenceHelper prefHelper, Analytics analytics, Context context, StoreLastSearchUseCase storeLastSearchUseCase, GetLastSearchesUseCase getLastSearchesUseCase, GetRememberSearchUseCase getRememberSearchUseCase, SearchAutocompleteUseCase getAutocompleteUseCase, GeoInformationUseCase getLocationUseCase) {
    // Arguments pass straight through without checks, so a null here reaches the presenter as
    // null.
    return new DetailQuickSearchPresenter(prefHelper, analytics, context, storeLastSearchUseCase, getLastSearchesUseCase, getRememberSearchUseCase, getAutocompleteUseCase, getLocationUseCase);
  }
}
