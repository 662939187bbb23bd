/*
 * Creates SearchFilterPresenter instances for Dagger. The factory keeps one Provider per
 * constructor dependency. On each get() it pulls a value from every provider and hands them to
 * newInstance, which calls the injected constructor. create() wraps given providers in a new
 * factory, and newInstance can also be called directly with ready-made values. Whether a provider
 * returns a new or a shared object is decided by the provider, not by this class.
 */
package de.teldetec.flavor.search.presentation.presenter;

import android.content.Context;

import dagger.internal.Factory;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.request.search.GetAdsCountUseCase;
import de.teldetec.kleinanzeigen.location.domain.GeoInformationUseCase;
import de.teldetec.kleinanzeigen.search.domain.usecase.StoreLastSearchUseCase;

import javax.inject.Provider;

public final class SearchFilterPresenter_Factory implements Factory<SearchFilterPresenter> {
  /**
   * The providers are kept in constructor-argument order, and get() reads them in that same order
   * to match the presenter constructor's parameter list.
   */
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<GetAdsCountUseCase> getAdsCountUseCaseProvider;

  private final Provider<GeoInformationUseCase> getLocationUseCaseProvider;

  private final Provider<StoreLastSearchUseCase> storeLastSearchUseCaseProvider;

  public SearchFilterPresenter_Factory(
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<Analytics> analyticsProvider,
      Provider<Context> contextProvider,
      Provider<GetAdsCountUseCase> getAdsCountUseCaseProvider,
      Provider<GeoInformationUseCase> getLocationUseCaseProvider,
      Provider<StoreLastSearchUseCase> storeLastSearchUseCaseProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.analyticsProvider = analyticsProvider;
    this.contextProvider = contextProvider;
    this.getAdsCountUseCaseProvider = getAdsCountUseCaseProvider;
    this.getLocationUseCaseProvider = getLocationUseCaseProvider;
    this.storeLastSearchUseCaseProvider = storeLastSearchUseCaseProvider;
  }

  /**
   * Nothing is cached here, so each call builds a new presenter; any scoping is left to the
   * component that holds this factory.
   */
  @Override
  public SearchFilterPresenter get() {
    return newInstance(preferenceHelperProvider.get(), analyticsProvider.get(), contextProvider.get(), getAdsCountUseCaseProvider.get(), getLocationUseCaseProvider.get(), storeLastSearchUseCaseProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor, taking the six providers in the same
   * order.
   */
  public static SearchFilterPresenter_Factory create(Provider<PreferenceHelper> preferenceHelperProvider, Provider<Analytics> analyticsProvider, Provider<Context> contextProvider, Provider<GetAdsCountUseCase> getAdsCountUseCaseProvider, Provider<GeoInformationUseCase> getLocationUseCaseProvider, Provider<StoreLastSearchUseCase> storeLastSearchUseCaseProvider) {
    return new SearchFilterPresenter_Factory(preferenceHelperProvider, analyticsProvider, contextProvider, getAdsCountUseCaseProvider, getLocationUseCaseProvider, storeLastSearchUseCaseProvider);
  }

  /**
   * Takes plain values instead of providers, so callers that already hold the dependencies can
   * build a presenter without a factory.
   */
  public static SearchFilterPresenter newInstance(PreferenceHelper prefHelper, Analytics analytics, Context context, GetAdsCountUseCase getAdsCountUseCase, GeoInformationUseCase getLocationUseCase, StoreLastSearchUseCase storeLastSearchUseCase) {
    return new SearchFilterPresenter(prefHelper, analytics, context, getAdsCountUseCase, getLocationUseCase, storeLastSearchUseCase);
  }
}
