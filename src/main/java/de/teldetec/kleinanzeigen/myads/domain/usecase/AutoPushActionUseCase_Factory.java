/*
 * Builds AutoPushActionUseCase objects for Dagger. The static create method wraps three providers
 * in a factory. Each get call then takes one value from the api, mapper and context providers, in
 * that order, and hands them to newInstance, which calls the use case constructor. The factory
 * keeps only the providers, so nothing is cached between calls.
 */
package de.teldetec.kleinanzeigen.myads.domain.usecase;

import android.content.Context;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.myads.data.entity.mapper.MyAdsEntityMapper;

import javax.inject.Provider;

public final class AutoPushActionUseCase_Factory implements Factory<AutoPushActionUseCase> {
  private final Provider<TeldetecJsonApi> apiProvider;

  private final Provider<MyAdsEntityMapper> mapperProvider;

  private final Provider<Context> appContextProvider;

  public AutoPushActionUseCase_Factory(
      Provider<TeldetecJsonApi> apiProvider,
      Provider<MyAdsEntityMapper> mapperProvider,
      Provider<Context> appContextProvider) {
    this.apiProvider = apiProvider;
    this.mapperProvider = mapperProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public AutoPushActionUseCase get() {
    // Every call makes a new use case and asks each provider again, so whether the api, mapper or
    // context objects are shared depends on how those providers are bound.
    return newInstance(apiProvider.get(), mapperProvider.get(), appContextProvider.get());
  }

  public static AutoPushActionUseCase_Factory create(
      Provider<TeldetecJsonApi> apiProvider,
      Provider<MyAdsEntityMapper> mapperProvider,
      Provider<Context> appContextProvider) {
    return new AutoPushActionUseCase_Factory(apiProvider, mapperProvider, appContextProvider);
  }

  public static AutoPushActionUseCase newInstance(
      TeldetecJsonApi api,
      MyAdsEntityMapper mapper,
      Context appContext) {
    return new AutoPushActionUseCase(api, mapper, appContext);
  }
}
