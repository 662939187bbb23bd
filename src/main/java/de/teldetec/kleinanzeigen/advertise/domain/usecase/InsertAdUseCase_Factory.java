/*
 * Supplies InsertAdUseCase instances to Dagger from a javax.inject Provider for the mapper and one
 * for the web service. get resolves both on every call and passes them to newInstance, which calls
 * the constructor with the mapper first and the service second. create is a static shortcut for
 * the factory's constructor.
 */
package de.teldetec.kleinanzeigen.advertise.domain.usecase;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.advertise.data.entity.mapper.AdvertiseMapper;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

public final class InsertAdUseCase_Factory implements Factory<InsertAdUseCase> {
  private final Provider<AdvertiseMapper> mapperProvider;

  private final Provider<TeldetecJsonApi> webServiceProvider;

  public InsertAdUseCase_Factory(
      Provider<AdvertiseMapper> mapperProvider,
      Provider<TeldetecJsonApi> webServiceProvider) {
    this.mapperProvider = mapperProvider;
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public InsertAdUseCase get() {
    return newInstance(mapperProvider.get(), webServiceProvider.get());
  }

  public static InsertAdUseCase_Factory create(
      Provider<AdvertiseMapper> mapperProvider, Provider<TeldetecJsonApi> webServiceProvider) {
    return new InsertAdUseCase_Factory(mapperProvider, webServiceProvider);
  }

  public static InsertAdUseCase newInstance(
      AdvertiseMapper mapper, TeldetecJsonApi webService) {
    return new InsertAdUseCase(mapper, webService);
  }
}
