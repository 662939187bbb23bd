/*
 * Supplies GetAdNumberUseCase instances to Dagger from a javax.inject Provider for the mapper and
 * one for the web service. newInstance passes them to the constructor in mapper-then-service
 * order, and create is a static shortcut for building the factory.
 */
package de.teldetec.kleinanzeigen.advertise.domain.usecase;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.advertise.data.entity.mapper.AdvertiseMapper;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

public final class GetAdNumberUseCase_Factory implements Factory<GetAdNumberUseCase> {
  private final Provider<AdvertiseMapper> mapperProvider;

  private final Provider<TeldetecJsonApi> webServiceProvider;

  public GetAdNumberUseCase_Factory(
      Provider<AdvertiseMapper> mapperProvider,
      Provider<TeldetecJsonApi> webServiceProvider) {
    this.mapperProvider = mapperProvider;
    this.webServiceProvider = webServiceProvider;
  }

  /**
   * Both providers are resolved on every call, so each get may build a use case with new
   * dependencies, depending on how the providers are scoped.
   */
  @Override
  public GetAdNumberUseCase get() {
    return newInstance(mapperProvider.get(), webServiceProvider.get());
  }

  public static GetAdNumberUseCase_Factory create(
      Provider<AdvertiseMapper> mapperProvider, Provider<TeldetecJsonApi> webServiceProvider) {
    return new GetAdNumberUseCase_Factory(mapperProvider, webServiceProvider);
  }

  public static GetAdNumberUseCase newInstance(
      AdvertiseMapper mapper, TeldetecJsonApi webService) {
    return new GetAdNumberUseCase(mapper, webService);
  }
}
