/*
 * Dagger factory that builds GetMaintenanceUseCase from two providers, one for the mapper and one
 * for the web service. create wraps the providers in a new factory, and get asks each provider on
 * every call and passes the results to newInstance, which calls the constructor.
 */
package de.teldetec.kleinanzeigen.maintenance.domain.usecase;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.maintenance.data.entity.mapper.MaintenanceMapper;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetMaintenanceUseCase_Factory implements Factory<GetMaintenanceUseCase> {
  private final Provider<MaintenanceMapper> mapperProvider;

  private final Provider<TeldetecJsonApi> webServiceProvider;

  public GetMaintenanceUseCase_Factory(
      Provider<MaintenanceMapper> mapperProvider, Provider<TeldetecJsonApi> webServiceProvider) {
    this.mapperProvider = mapperProvider;
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public GetMaintenanceUseCase get() {
    // The providers are queried on each call, so their own scoping decides whether the mapper and
    // web service instances are shared.
    return newInstance(mapperProvider.get(), webServiceProvider.get());
  }

  public static GetMaintenanceUseCase_Factory create(
      Provider<MaintenanceMapper> mapperProvider, Provider<TeldetecJsonApi> webServiceProvider) {
    return new GetMaintenanceUseCase_Factory(mapperProvider, webServiceProvider);
  }

  public static GetMaintenanceUseCase newInstance(MaintenanceMapper mapper, TeldetecJsonApi webService) {
    return new GetMaintenanceUseCase(mapper, webService);
  }
}
