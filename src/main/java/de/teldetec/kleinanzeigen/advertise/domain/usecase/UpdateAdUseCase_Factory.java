/*
 * Dagger factory for UpdateAdUseCase. It holds one provider for the mapper and one for the web
 * service. get() resolves both and hands them to newInstance. The static create and newInstance
 * let generated component code build either the factory or the use case directly.
 */
package de.teldetec.kleinanzeigen.advertise.domain.usecase;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.advertise.data.entity.mapper.AdvertiseMapper;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

public final class UpdateAdUseCase_Factory implements Factory<UpdateAdUseCase> {
  private final Provider<AdvertiseMapper> mapperProvider;

  private final Provider<TeldetecJsonApi> webServiceProvider;

  public UpdateAdUseCase_Factory(
      Provider<AdvertiseMapper> mapperProvider, Provider<TeldetecJsonApi> webServiceProvider) {
    this.mapperProvider = mapperProvider;
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public UpdateAdUseCase get() {
    // A new UpdateAdUseCase is made on every get(). Whether the mapper and web service are shared
    // between those instances depends only on how the two providers are scoped.
    return newInstance(mapperProvider.get(), webServiceProvider.get());
  }

  public static UpdateAdUseCase_Factory create(
      Provider<AdvertiseMapper> mapperProvider, Provider<TeldetecJsonApi> webServiceProvider) {
    return new UpdateAdUseCase_Factory(mapperProvider, webServiceProvider);
  }

  public static UpdateAdUseCase newInstance(AdvertiseMapper mapper, TeldetecJsonApi webService) {
    return new UpdateAdUseCase(mapper, webService);
  }
}
