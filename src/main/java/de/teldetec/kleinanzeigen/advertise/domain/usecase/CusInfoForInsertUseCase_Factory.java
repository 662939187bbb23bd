/*
 * Supplies CusInfoForInsertUseCase instances to Dagger from two javax.inject Providers, one for
 * the mapper and one for the web service. get asks both providers for a value on every call and
 * passes them to newInstance. newInstance calls the constructor with the mapper first and the
 * service second, the same order the constructor declares. create is a static shortcut for the
 * constructor.
 */
package de.teldetec.kleinanzeigen.advertise.domain.usecase;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.advertise.data.entity.mapper.AdvertiseMapper;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

public final class CusInfoForInsertUseCase_Factory implements Factory<CusInfoForInsertUseCase> {
  private final Provider<AdvertiseMapper> mapperProvider;

  private final Provider<TeldetecJsonApi> webServiceProvider;

  public CusInfoForInsertUseCase_Factory(
      Provider<AdvertiseMapper> mapperProvider,
      Provider<TeldetecJsonApi> webServiceProvider) {
    this.mapperProvider = mapperProvider;
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public CusInfoForInsertUseCase get() {
    return newInstance(mapperProvider.get(), webServiceProvider.get());
  }

  public static CusInfoForInsertUseCase_Factory create(
      Provider<AdvertiseMapper> mapperProvider, Provider<TeldetecJsonApi> webServiceProvider) {
    return new CusInfoForInsertUseCase_Factory(mapperProvider, webServiceProvider);
  }

  public static CusInfoForInsertUseCase newInstance(
      AdvertiseMapper mapper, TeldetecJsonApi webService) {
    return new CusInfoForInsertUseCase(mapper, webService);
  }
}
