/*
 * Dagger members injector for LoadFavoritesIntentService that sets its sync manager, web service
 * and preference helper fields. The providers are held until injectMembers, which resolves each
 * one in that order and writes the results straight into fields visible to this package. The
 * static per-field methods let a generated component supply values directly.
 */
package de.teldetec.kleinanzeigen.service;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.persistence.SyncManager;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

public final class LoadFavoritesIntentService_MembersInjector
    implements MembersInjector<LoadFavoritesIntentService> {
  private final Provider<SyncManager> syncManagerProvider;

  private final Provider<TeldetecJsonApi> apiProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  /**
   * Stores the providers only; nothing is resolved until injection.
   */
  public LoadFavoritesIntentService_MembersInjector(
      Provider<SyncManager> syncManagerProvider,
      Provider<TeldetecJsonApi> apiProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.syncManagerProvider = syncManagerProvider;
    this.apiProvider = apiProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  public static MembersInjector<LoadFavoritesIntentService> create(
      Provider<SyncManager> syncManagerProvider,
      Provider<TeldetecJsonApi> apiProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new LoadFavoritesIntentService_MembersInjector(
        syncManagerProvider, apiProvider, preferenceHelperProvider);
  }

  @Override
  public void injectMembers(LoadFavoritesIntentService instance) {
    // Each injection calls every provider again, so the instance gets whatever scoping those
    // providers give. A provider that throws leaves every field after it unset.
    injectSyncManager(instance, syncManagerProvider.get());
    injectApi(instance, apiProvider.get());
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
  }

  public static void injectSyncManager(LoadFavoritesIntentService instance, SyncManager syncManager) {
    instance.syncManager = syncManager;
  }

  public static void injectApi(LoadFavoritesIntentService instance, TeldetecJsonApi api) {
    instance.api = api;
  }

  public static void injectPreferenceHelper(
      LoadFavoritesIntentService instance, PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }
}
