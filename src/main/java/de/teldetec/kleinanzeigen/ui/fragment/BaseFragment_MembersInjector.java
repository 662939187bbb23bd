/*
 * Fills the three dependencies that every BaseFragment reads: the JSON API client, the preference
 * helper and the sync manager. injectMembers asks each provider for one instance per call, in that
 * order, and hands each to a static setter that assigns the field directly.
 * FavoriteAdsFragment_MembersInjector calls these same static setters to fill the inherited fields
 * of its own target before it sets that fragment's own fields.
 */
package de.teldetec.kleinanzeigen.ui.fragment;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.persistence.SyncManager;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<TeldetecJsonApi> jsonApiProvider;

  private final Provider<PreferenceHelper> prefHelperProvider;

  private final Provider<SyncManager> syncManagerProvider;

  public BaseFragment_MembersInjector(
      Provider<TeldetecJsonApi> jsonApiProvider,
      Provider<PreferenceHelper> prefHelperProvider,
      Provider<SyncManager> syncManagerProvider) {
    this.jsonApiProvider = jsonApiProvider;
    this.prefHelperProvider = prefHelperProvider;
    this.syncManagerProvider = syncManagerProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<TeldetecJsonApi> jsonApiProvider,
      Provider<PreferenceHelper> prefHelperProvider,
      Provider<SyncManager> syncManagerProvider) {
    return new BaseFragment_MembersInjector(jsonApiProvider, prefHelperProvider, syncManagerProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // get() runs once per injection, so whether two fragments share an instance depends on how
    // each provider is bound, not on this class.
    injectJsonApi(instance, jsonApiProvider.get());
    injectPrefHelper(instance, prefHelperProvider.get());
    injectSyncManager(instance, syncManagerProvider.get());
  }

  public static void injectJsonApi(BaseFragment instance, TeldetecJsonApi jsonApi) {
    instance.jsonApi = jsonApi;
  }

  public static void injectPrefHelper(BaseFragment instance, PreferenceHelper prefHelper) {
    instance.prefHelper = prefHelper;
  }

  public static void injectSyncManager(BaseFragment instance, SyncManager syncManager) {
    instance.syncManager = syncManager;
  }
}
