/*
 * Gives Dagger the SyncManager binding. get() takes a Context from appContextProvider and calls
 * DataModule.provideSyncManager through the static helper. The helper throws a
 * NullPointerException with a fixed message if the module returns null, so consumers never receive
 * null. create() only wraps the constructor.
 */
package de.teldetec.kleinanzeigen.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.teldetec.kleinanzeigen.data.persistence.SyncManager;

import javax.inject.Provider;

public final class DataModule_ProvideSyncManagerFactory implements Factory<SyncManager> {
  private final DataModule module;

  private final Provider<Context> appContextProvider;

  public DataModule_ProvideSyncManagerFactory(DataModule module, Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public SyncManager get() {
    // Single instances come from the component's scoping around this factory; this class builds a
    // new manager on each call.
    return provideSyncManager(module, appContextProvider.get());
  }

  public static DataModule_ProvideSyncManagerFactory create(DataModule module, Provider<Context> appContextProvider) {
    return new DataModule_ProvideSyncManagerFactory(module, appContextProvider);
  }

  public static SyncManager provideSyncManager(DataModule instance, Context appContext) {
    return Preconditions.checkNotNull(instance.provideSyncManager(appContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
