/*
 * Dagger members injector for LocateUserService that assigns its web service and location finder
 * fields. injectMembers pulls the api provider first, then the location finder provider, and
 * writes each value straight into the service's fields.
 */
package de.teldetec.kleinanzeigen.service;

import com.ralnomex.locationservice.LocationFinder;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

public final class LocateUserService_MembersInjector implements MembersInjector<LocateUserService> {
  private final Provider<TeldetecJsonApi> apiProvider;

  private final Provider<LocationFinder> locationFinderProvider;

  /**
   * Keeps the providers unresolved until injectMembers runs.
   */
  public LocateUserService_MembersInjector(Provider<TeldetecJsonApi> apiProvider,
      Provider<LocationFinder> locationFinderProvider) {
    this.apiProvider = apiProvider;
    this.locationFinderProvider = locationFinderProvider;
  }

  public static MembersInjector<LocateUserService> create(Provider<TeldetecJsonApi> apiProvider,
      Provider<LocationFinder> locationFinderProvider) {
    return new LocateUserService_MembersInjector(apiProvider, locationFinderProvider);
  }

  @Override
  public void injectMembers(LocateUserService instance) {
    injectApi(instance, apiProvider.get());
    injectLocationFinder(instance, locationFinderProvider.get());
  }

  public static void injectApi(LocateUserService instance, TeldetecJsonApi api) {
    instance.api = api;
  }

  /**
   * Static so a generated component can set the location finder without building this injector.
   */
  public static void injectLocationFinder(LocateUserService instance, LocationFinder locationFinder) {
    instance.locationFinder = locationFinder;
  }
}
