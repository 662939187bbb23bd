/*
 * Builds MyCreditsPresenter instances for Dagger from three providers, whose values are fetched at
 * the moment get() runs and passed in constructor order. create only wraps the providers, and
 * newInstance builds a presenter from ready values without providers.
 */
package de.teldetec.kleinanzeigen.myads.presentation.presenter;

import android.content.Context;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.credits.domain.CreditInfoUseCase;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;

import javax.inject.Provider;

public final class MyCreditsPresenter_Factory implements Factory<MyCreditsPresenter> {
  private final Provider<Context> appContextProvider;
  private final Provider<PreferenceHelper> prefHelperProvider;
  private final Provider<CreditInfoUseCase> getCreditInfoUseCaseProvider;

  public MyCreditsPresenter_Factory(
      Provider<Context> appContextProvider,
      Provider<PreferenceHelper> prefHelperProvider,
      Provider<CreditInfoUseCase> getCreditInfoUseCaseProvider) {
    this.appContextProvider = appContextProvider;
    this.prefHelperProvider = prefHelperProvider;
    this.getCreditInfoUseCaseProvider = getCreditInfoUseCaseProvider;
  }

  @Override
  public MyCreditsPresenter get() {
    // No instance is cached here, so each get() yields a new presenter with freshly provided
    // dependencies.
    return newInstance(
        appContextProvider.get(), prefHelperProvider.get(), getCreditInfoUseCaseProvider.get());
  }

  public static MyCreditsPresenter_Factory create(
      Provider<Context> appContextProvider,
      Provider<PreferenceHelper> prefHelperProvider,
      Provider<CreditInfoUseCase> getCreditInfoUseCaseProvider) {
    return new MyCreditsPresenter_Factory(
        appContextProvider, prefHelperProvider, getCreditInfoUseCaseProvider);
  }

  public static MyCreditsPresenter newInstance(
      Context appContext, PreferenceHelper prefHelper, CreditInfoUseCase getCreditInfoUseCase) {
    return new MyCreditsPresenter(appContext, prefHelper, getCreditInfoUseCase);
  }
}
