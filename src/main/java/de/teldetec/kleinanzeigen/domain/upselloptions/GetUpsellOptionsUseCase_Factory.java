/*
 * Dagger factory that builds GetUpsellOptionsUseCase from providers of its mapper and api. get
 * asks each provider for a value on every call and hands both to newInstance, so whether instances
 * are shared depends only on the providers. create and newInstance are static entry points that
 * skip building a factory by hand.
 */
package de.teldetec.kleinanzeigen.domain.upselloptions;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.mapper.UpsellOptionsMapper;

import javax.inject.Provider;

public final class GetUpsellOptionsUseCase_Factory implements Factory<GetUpsellOptionsUseCase> {
  private final Provider<UpsellOptionsMapper> mapperProvider;
  private final Provider<TeldetecJsonApi> apiProvider;

  public GetUpsellOptionsUseCase_Factory(
      Provider<UpsellOptionsMapper> mapperProvider, Provider<TeldetecJsonApi> apiProvider) {
    this.mapperProvider = mapperProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public GetUpsellOptionsUseCase get() {
    // A new use case is constructed on each get call; the factory itself caches nothing.
    return newInstance(mapperProvider.get(), apiProvider.get());
  }

  public static GetUpsellOptionsUseCase_Factory create(
      Provider<UpsellOptionsMapper> mapperProvider, Provider<TeldetecJsonApi> apiProvider) {
    return new GetUpsellOptionsUseCase_Factory(mapperProvider, apiProvider);
  }

  public static GetUpsellOptionsUseCase newInstance(UpsellOptionsMapper mapper, TeldetecJsonApi api) {
    return new GetUpsellOptionsUseCase(mapper, api);
  }
}
