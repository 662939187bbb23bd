/*
 * Dagger members injector that fills the preference helper and web service fields of
 * BackgroundActionsService. injectMembers resolves both providers on each call and assigns the
 * fields directly, so those fields cannot be private and must be reachable from this package. The
 * static inject methods let a component set a single field with a value it already holds.
 */
package de.teldetec.kleinanzeigen.service;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

public final class BackgroundActionsService_MembersInjector implements MembersInjector<BackgroundActionsService> {
  private final Provider<PreferenceHelper> prefHelperProvider;

  private final Provider<TeldetecJsonApi> apiProvider;

  public BackgroundActionsService_MembersInjector(
      Provider<PreferenceHelper> prefHelperProvider, Provider<TeldetecJsonApi> apiProvider) {
    this.prefHelperProvider = prefHelperProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<BackgroundActionsService> create(
      Provider<PreferenceHelper> prefHelperProvider, Provider<TeldetecJsonApi> apiProvider) {
    return new BackgroundActionsService_MembersInjector(prefHelperProvider, apiProvider);
  }

  @Override
  public void injectMembers(BackgroundActionsService instance) {
    // The preference helper is set before the api, and each call takes new values from the
    // providers.
    injectPrefHelper(instance, prefHelperProvider.get());
    injectApi(instance, apiProvider.get());
  }

  public static void injectPrefHelper(BackgroundActionsService instance, PreferenceHelper prefHelper) {
    instance.prefHelper = prefHelper;
  }

  public static void injectApi(BackgroundActionsService instance, TeldetecJsonApi api) {
    instance.api = api;
  }
}
