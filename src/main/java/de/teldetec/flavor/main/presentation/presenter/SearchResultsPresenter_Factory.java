/*
 * Builds SearchResultsPresenter for dependency injection in two steps: constructor injection with
 * five dependencies, then field injection of the store-search and delete-search use cases. get
 * resolves each provider on every call and fills the fields through the base class's members
 * injector. newInstance covers only the constructor step and leaves those two fields unset.
 */
package de.teldetec.flavor.main.presentation.presenter;

import android.content.Context;

import dagger.internal.Factory;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.location.domain.GeoInformationUseCase;
import de.teldetec.kleinanzeigen.main.presentation.presenter.AbstractSearchResultsPresenter_MembersInjector;
import de.teldetec.kleinanzeigen.search.domain.usecase.DeleteSearchUseCase;
import de.teldetec.kleinanzeigen.search.domain.usecase.StoreSearchUseCase;

import javax.inject.Provider;

public final class SearchResultsPresenter_Factory implements Factory<SearchResultsPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<TeldetecJsonApi> jsonApiProvider;

  private final Provider<GeoInformationUseCase> getLocationUseCaseProvider;

  /**
   * These two providers are not constructor arguments; their values are set into fields after the
   * presenter is built.
   */
  private final Provider<StoreSearchUseCase> storeSearchUseCaseProvider;

  private final Provider<DeleteSearchUseCase> deleteSearchUseCaseProvider;

  public SearchResultsPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<Analytics> analyticsProvider,
      Provider<TeldetecJsonApi> jsonApiProvider,
      Provider<GeoInformationUseCase> getLocationUseCaseProvider,
      Provider<StoreSearchUseCase> storeSearchUseCaseProvider,
      Provider<DeleteSearchUseCase> deleteSearchUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.analyticsProvider = analyticsProvider;
    this.jsonApiProvider = jsonApiProvider;
    this.getLocationUseCaseProvider = getLocationUseCaseProvider;
    this.storeSearchUseCaseProvider = storeSearchUseCaseProvider;
    this.deleteSearchUseCaseProvider = deleteSearchUseCaseProvider;
  }

  @Override
  public SearchResultsPresenter get() {
    // The presenter is built first and its fields are filled afterwards, so the constructor cannot
    // use the store-search or delete-search use case.
    SearchResultsPresenter instance = newInstance(contextProvider.get(), preferenceHelperProvider.get(), analyticsProvider.get(), jsonApiProvider.get(), getLocationUseCaseProvider.get());
    // The base class's injector is used because both fields belong to
    // AbstractSearchResultsPresenter.
    AbstractSearchResultsPresenter_MembersInjector.injectStoreSearchUseCase(instance, storeSearchUseCaseProvider.get());
    AbstractSearchResultsPresenter_MembersInjector.injectDeleteSearchUseCase(instance, deleteSearchUseCaseProvider.get());
    return instance;
  }

  /**
   * Wraps all seven providers without resolving any of them.
   */
  public static SearchResultsPresenter_Factory create(
      Provider<Context> contextProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<Analytics> analyticsProvider,
      Provider<TeldetecJsonApi> jsonApiProvider,
      Provider<GeoInformationUseCase> getLocationUseCaseProvider,
      Provider<StoreSearchUseCase> storeSearchUseCaseProvider,
      Provider<DeleteSearchUseCase> deleteSearchUseCaseProvider) {
    return new SearchResultsPresenter_Factory(contextProvider, preferenceHelperProvider, analyticsProvider, jsonApiProvider, getLocationUseCaseProvider, storeSearchUseCaseProvider, deleteSearchUseCaseProvider);
  }

  public static SearchResultsPresenter newInstance(
      Context context,
      PreferenceHelper prefHelper,
      Analytics analytics,
      TeldetecJsonApi jsonApi,
      GeoInformationUseCase getLocationUseCase) {
    // Only the five constructor dependencies are passed; the caller must inject the two use-case
    // fields itself.
    return new SearchResultsPresenter(context, prefHelper, analytics, jsonApi, getLocationUseCase);
  }
}
