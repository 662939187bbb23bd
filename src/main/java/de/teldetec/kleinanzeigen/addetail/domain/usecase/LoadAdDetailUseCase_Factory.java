/*
 * Builds a LoadAdDetailUseCase for Dagger from a Provider of TeldetecJsonApi. get resolves the
 * provider each time and passes the result to the constructor, through newInstance.
 */
package de.teldetec.kleinanzeigen.addetail.domain.usecase;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

public final class LoadAdDetailUseCase_Factory implements Factory<LoadAdDetailUseCase> {
  private final Provider<TeldetecJsonApi> apiProvider;

  public LoadAdDetailUseCase_Factory(Provider<TeldetecJsonApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public LoadAdDetailUseCase get() {
    // A new use case is created on every call; only the provider decides whether the API instance
    // is shared.
    return newInstance(apiProvider.get());
  }

  public static LoadAdDetailUseCase_Factory create(Provider<TeldetecJsonApi> apiProvider) {
    return new LoadAdDetailUseCase_Factory(apiProvider);
  }

  public static LoadAdDetailUseCase newInstance(TeldetecJsonApi api) {
    return new LoadAdDetailUseCase(api);
  }
}
