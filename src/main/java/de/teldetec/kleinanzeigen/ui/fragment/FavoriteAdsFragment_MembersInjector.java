/*
 * Injects a FavoriteAdsFragment: first the three inherited BaseFragment fields through
 * BaseFragment_MembersInjector's static setters, then the fragment's own analytics and
 * mSyncManager fields. Five providers are taken at construction, and each one is asked for one
 * instance per injectMembers call. Two separate SyncManager providers are kept, one for the
 * inherited syncManager field and one for mSyncManager, so whether the fragment ends up holding
 * one shared SyncManager or two depends on how those providers are bound.
 */
package de.teldetec.kleinanzeigen.ui.fragment;

import dagger.MembersInjector;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.persistence.SyncManager;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

public final class FavoriteAdsFragment_MembersInjector implements MembersInjector<FavoriteAdsFragment> {
  private final Provider<TeldetecJsonApi> jsonApiProvider;

  private final Provider<PreferenceHelper> prefHelperProvider;

  private final Provider<SyncManager> syncManagerProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Fills only the fragment's own mSyncManager field, which is the one FavoriteAdsFragment reads;
   * syncManagerProvider fills the inherited field.
   */
  private final Provider<SyncManager> mSyncManagerProvider;

  public FavoriteAdsFragment_MembersInjector(
      Provider<TeldetecJsonApi> jsonApiProvider,
      Provider<PreferenceHelper> prefHelperProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<SyncManager> mSyncManagerProvider) {
    this.jsonApiProvider = jsonApiProvider;
    this.prefHelperProvider = prefHelperProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.mSyncManagerProvider = mSyncManagerProvider;
  }

  public static MembersInjector<FavoriteAdsFragment> create(
      Provider<TeldetecJsonApi> jsonApiProvider,
      Provider<PreferenceHelper> prefHelperProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<SyncManager> mSyncManagerProvider) {
    return new FavoriteAdsFragment_MembersInjector(jsonApiProvider, prefHelperProvider, syncManagerProvider, analyticsProvider, mSyncManagerProvider);
  }

  @Override
  public void injectMembers(FavoriteAdsFragment instance) {
    // The inherited fields are set through the base injector's static setters instead of being
    // assigned here again.
    BaseFragment_MembersInjector.injectJsonApi(instance, jsonApiProvider.get());
    BaseFragment_MembersInjector.injectPrefHelper(instance, prefHelperProvider.get());
    BaseFragment_MembersInjector.injectSyncManager(instance, syncManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectMSyncManager(instance, mSyncManagerProvider.get());
  }

  public static void injectAnalytics(FavoriteAdsFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectMSyncManager(FavoriteAdsFragment instance, SyncManager mSyncManager) {
    instance.mSyncManager = mSyncManager;
  }
}
