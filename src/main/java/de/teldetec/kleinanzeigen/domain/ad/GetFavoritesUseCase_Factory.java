/*
 * Dagger factory that builds GetFavoritesUseCase instances; create wraps a SyncManager provider,
 * and newInstance skips the provider when a SyncManager is already at hand.
 */
package de.teldetec.kleinanzeigen.domain.ad;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.data.persistence.SyncManager;

import javax.inject.Provider;

public final class GetFavoritesUseCase_Factory implements Factory<GetFavoritesUseCase> {
  private final Provider<SyncManager> syncManagerProvider;

  public GetFavoritesUseCase_Factory(Provider<SyncManager> syncManagerProvider) {
    this.syncManagerProvider = syncManagerProvider;
  }

  @Override
  public GetFavoritesUseCase get() {
    // Queries the provider on each get, so how the SyncManager is shared is left to that provider.
    return newInstance(syncManagerProvider.get());
  }

  public static GetFavoritesUseCase_Factory create(Provider<SyncManager> syncManagerProvider) {
    return new GetFavoritesUseCase_Factory(syncManagerProvider);
  }

  public static GetFavoritesUseCase newInstance(SyncManager syncManager) {
    return new GetFavoritesUseCase(syncManager);
  }
}
