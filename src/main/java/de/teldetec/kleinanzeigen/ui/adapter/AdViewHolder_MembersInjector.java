/*
 * Dagger members injector that writes a SyncManager from its provider into the syncManager field
 * of AdViewHolder, assigned directly from within the same package. Each injectMembers call asks
 * the provider again, so the provider's scope decides whether holders share one instance.
 */
package de.teldetec.kleinanzeigen.ui.adapter;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.data.persistence.SyncManager;

import javax.inject.Provider;

public final class AdViewHolder_MembersInjector implements MembersInjector<AdViewHolder> {
  private final Provider<SyncManager> syncManagerProvider;

  public AdViewHolder_MembersInjector(Provider<SyncManager> syncManagerProvider) {
    this.syncManagerProvider = syncManagerProvider;
  }

  public static MembersInjector<AdViewHolder> create(
      Provider<SyncManager> syncManagerProvider) {
    return new AdViewHolder_MembersInjector(syncManagerProvider);
  }

  @Override
  public void injectMembers(AdViewHolder instance) {
    injectSyncManager(instance, syncManagerProvider.get());
  }

  public static void injectSyncManager(AdViewHolder instance, SyncManager syncManager) {
    instance.syncManager = syncManager;
  }
}
