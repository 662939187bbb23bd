/*
 * Dagger members injector for LoadListDataService that assigns its web service and preference
 * helper fields. Both providers are resolved on every injectMembers call, with the api first.
 */
package de.teldetec.kleinanzeigen.service;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

public final class LoadListDataService_MembersInjector implements MembersInjector<LoadListDataService> {
  private final Provider<TeldetecJsonApi> apiProvider;

  private final Provider<PreferenceHelper> prefHelperProvider;

  public LoadListDataService_MembersInjector(Provider<TeldetecJsonApi> apiProvider,
      Provider<PreferenceHelper> prefHelperProvider) {
    this.apiProvider = apiProvider;
    this.prefHelperProvider = prefHelperProvider;
  }

  /**
   * Factory method for components; it only wraps the providers and calls neither.
   */
  public static MembersInjector<LoadListDataService> create(Provider<TeldetecJsonApi> apiProvider,
      Provider<PreferenceHelper> prefHelperProvider) {
    return new LoadListDataService_MembersInjector(apiProvider, prefHelperProvider);
  }

  @Override
  public void injectMembers(LoadListDataService instance) {
    injectApi(instance, apiProvider.get());
    injectPrefHelper(instance, prefHelperProvider.get());
  }

  /**
   * Direct field write, usable by a component that already holds the value.
   */
  public static void injectApi(LoadListDataService instance, TeldetecJsonApi api) {
    instance.api = api;
  }

  public static void injectPrefHelper(LoadListDataService instance, PreferenceHelper prefHelper) {
    instance.prefHelper = prefHelper;
  }
}
