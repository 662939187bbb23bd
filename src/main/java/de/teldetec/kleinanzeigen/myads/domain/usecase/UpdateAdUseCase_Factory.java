/*
 * Gives Dagger new UpdateAdUseCase objects: create wraps the api provider, and each get passes
 * that provider's current value through newInstance to the constructor.
 */
package de.teldetec.kleinanzeigen.myads.domain.usecase;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

public final class UpdateAdUseCase_Factory implements Factory<UpdateAdUseCase> {
  private final Provider<TeldetecJsonApi> apiProvider;

  public UpdateAdUseCase_Factory(
      Provider<TeldetecJsonApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public UpdateAdUseCase get() {
    // A new use case is built on every call; the factory caches nothing.
    return newInstance(apiProvider.get());
  }

  public static UpdateAdUseCase_Factory create(
      Provider<TeldetecJsonApi> apiProvider) {
    return new UpdateAdUseCase_Factory(apiProvider);
  }

  public static UpdateAdUseCase newInstance(
      TeldetecJsonApi api) {
    return new UpdateAdUseCase(api);
  }
}
