/*
 * Supplies GetStructBlocksUseCase instances to Dagger from two javax.inject Providers, one for the
 * mapper and one for the API. get resolves both providers on each call and hands them to
 * newInstance, which calls the constructor with the mapper first. create is a static shortcut for
 * the factory's constructor.
 */
package de.teldetec.kleinanzeigen.advertise.domain.usecase;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.advertise.data.entity.mapper.AdvertiseMapper;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

public final class GetStructBlocksUseCase_Factory implements Factory<GetStructBlocksUseCase> {
  private final Provider<AdvertiseMapper> mapperProvider;

  private final Provider<TeldetecJsonApi> apiProvider;

  public GetStructBlocksUseCase_Factory(
      Provider<AdvertiseMapper> mapperProvider,
      Provider<TeldetecJsonApi> apiProvider) {
    this.mapperProvider = mapperProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public GetStructBlocksUseCase get() {
    return newInstance(mapperProvider.get(), apiProvider.get());
  }

  public static GetStructBlocksUseCase_Factory create(
      Provider<AdvertiseMapper> mapperProvider, Provider<TeldetecJsonApi> apiProvider) {
    return new GetStructBlocksUseCase_Factory(mapperProvider, apiProvider);
  }

  public static GetStructBlocksUseCase newInstance(
      AdvertiseMapper mapper, TeldetecJsonApi api) {
    return new GetStructBlocksUseCase(mapper, api);
  }
}
