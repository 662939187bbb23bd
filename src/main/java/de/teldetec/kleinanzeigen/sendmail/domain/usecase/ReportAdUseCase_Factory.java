/*
 * Dagger factory for ReportAdUseCase that sits in the same package so it can reach the
 * package-private constructor. Each get pulls the api from the provider and builds a new use case.
 */
package de.teldetec.kleinanzeigen.sendmail.domain.usecase;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

public final class ReportAdUseCase_Factory implements Factory<ReportAdUseCase> {
  private final Provider<TeldetecJsonApi> apiProvider;

  public ReportAdUseCase_Factory(Provider<TeldetecJsonApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ReportAdUseCase get() {
    return newInstance(apiProvider.get());
  }

  /**
   * Only wraps the provider; resolution happens on get.
   */
  public static ReportAdUseCase_Factory create(Provider<TeldetecJsonApi> apiProvider) {
    return new ReportAdUseCase_Factory(apiProvider);
  }

  /** Proxies {@link ReportAdUseCase#ReportAdUseCase(TeldetecJsonApi)}. */
  public static ReportAdUseCase newInstance(TeldetecJsonApi api) {
    return new ReportAdUseCase(api);
  }
}
