/*
 * Builds RecommendAdUseCase instances for the injector. get() asks the provider for a web service
 * on every call and wraps it in a new use case, so each get() returns a separate instance.
 * create() and newInstance() let callers build the factory or the use case directly.
 */
package de.teldetec.kleinanzeigen.sendmail.domain.usecase;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

public final class RecommendAdUseCase_Factory implements Factory<RecommendAdUseCase> {
  private final Provider<TeldetecJsonApi> webServiceProvider;

  public RecommendAdUseCase_Factory(Provider<TeldetecJsonApi> webServiceProvider) {
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public RecommendAdUseCase get() {
    return newInstance(webServiceProvider.get());
  }

  public static RecommendAdUseCase_Factory create(Provider<TeldetecJsonApi> webServiceProvider) {
    return new RecommendAdUseCase_Factory(webServiceProvider);
  }

  public static RecommendAdUseCase newInstance(TeldetecJsonApi webService) {
    return new RecommendAdUseCase(webService);
  }
}
