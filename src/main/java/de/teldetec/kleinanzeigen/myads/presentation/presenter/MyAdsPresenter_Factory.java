/*
 * Builds MyAdsPresenter instances for Dagger from seven providers, one for each constructor
 * argument, held in the same order. create or the constructor captures the providers; get resolves
 * each provider once and hands the values to newInstance, which calls the presenter constructor
 * directly. No presenter is cached here, so every get yields a new object, and any sharing is up
 * to the providers and whoever holds the factory.
 */
package de.teldetec.kleinanzeigen.myads.presentation.presenter;

import android.content.Context;

import dagger.internal.Factory;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.domain.upselloptions.GetUpsellOptionsUseCase;
import de.teldetec.kleinanzeigen.myads.domain.usecase.AutoPushActionUseCase;
import de.teldetec.kleinanzeigen.myads.domain.usecase.GetAdListUseCase;
import de.teldetec.kleinanzeigen.myads.domain.usecase.UpdateAdUseCase;

import javax.inject.Provider;

public final class MyAdsPresenter_Factory implements Factory<MyAdsPresenter> {
  /**
   * Providers are kept rather than their values, so each dependency is resolved again on every
   * get.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<PreferenceHelper> prefHelperProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<GetAdListUseCase> getAdListUseCaseProvider;

  private final Provider<GetUpsellOptionsUseCase> getUpsellOptionsUseCaseProvider;

  private final Provider<AutoPushActionUseCase> autoPushActionUseCaseProvider;

  private final Provider<UpdateAdUseCase> updateAdUseCaseProvider;

  /**
   * Only stores the providers; nothing is resolved until get runs.
   */
  public MyAdsPresenter_Factory(
      Provider<Context> appContextProvider,
      Provider<PreferenceHelper> prefHelperProvider,
      Provider<Analytics> analyticsProvider,
      Provider<GetAdListUseCase> getAdListUseCaseProvider,
      Provider<GetUpsellOptionsUseCase> getUpsellOptionsUseCaseProvider,
      Provider<AutoPushActionUseCase> autoPushActionUseCaseProvider,
      Provider<UpdateAdUseCase> updateAdUseCaseProvider) {
    this.appContextProvider = appContextProvider;
    this.prefHelperProvider = prefHelperProvider;
    this.analyticsProvider = analyticsProvider;
    this.getAdListUseCaseProvider = getAdListUseCaseProvider;
    this.getUpsellOptionsUseCaseProvider = getUpsellOptionsUseCaseProvider;
    this.autoPushActionUseCaseProvider = autoPushActionUseCaseProvider;
    this.updateAdUseCaseProvider = updateAdUseCaseProvider;
  }

  /**
   * Asks each provider for one value per call; two calls give two distinct presenters, which may
   * still share dependencies if the providers return the same objects.
   */
  @Override
  public MyAdsPresenter get() {
    return newInstance(
        appContextProvider.get(),
        prefHelperProvider.get(),
        analyticsProvider.get(),
        getAdListUseCaseProvider.get(),
        getUpsellOptionsUseCaseProvider.get(),
        autoPushActionUseCaseProvider.get(),
        updateAdUseCaseProvider.get());
  }

  /**
   * Same effect as the constructor; the providers must come in constructor order.
   */
  public static MyAdsPresenter_Factory create(
      Provider<Context> appContextProvider,
      Provider<PreferenceHelper> prefHelperProvider,
      Provider<Analytics> analyticsProvider,
      Provider<GetAdListUseCase> getAdListUseCaseProvider,
      Provider<GetUpsellOptionsUseCase> getUpsellOptionsUseCaseProvider,
      Provider<AutoPushActionUseCase> autoPushActionUseCaseProvider,
      Provider<UpdateAdUseCase> updateAdUseCaseProvider) {
    return new MyAdsPresenter_Factory(
        appContextProvider,
        prefHelperProvider,
        analyticsProvider,
        getAdListUseCaseProvider,
        getUpsellOptionsUseCaseProvider,
        autoPushActionUseCaseProvider,
        updateAdUseCaseProvider);
  }

  /**
   * Skips the providers and passes ready values straight to the constructor; the seven parameter
   * types all differ, so a swapped argument fails to compile.
   */
  public static MyAdsPresenter newInstance(
      Context appContext,
      PreferenceHelper prefHelper,
      Analytics analytics,
      GetAdListUseCase getAdListUseCase,
      GetUpsellOptionsUseCase getUpsellOptionsUseCase,
      AutoPushActionUseCase autoPushActionUseCase,
      UpdateAdUseCase updateAdUseCase) {
    return new MyAdsPresenter(
        appContext,
        prefHelper,
        analytics,
        getAdListUseCase,
        getUpsellOptionsUseCase,
        autoPushActionUseCase,
        updateAdUseCase);
  }
}
