/*
 * Gives Dagger the PreferenceHelper binding. get() fetches a Context from the provider and passes
 * it to DataModule.providePreferenceHelper. The static method does the same for callers that
 * already hold both objects, and it rejects a null result with a NullPointerException. create()
 * only wraps the constructor.
 */
package de.teldetec.kleinanzeigen.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvidePreferenceHelperFactory implements Factory<PreferenceHelper> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public DataModule_ProvidePreferenceHelperFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferenceHelper get() {
    return providePreferenceHelper(module, contextProvider.get());
  }

  public static DataModule_ProvidePreferenceHelperFactory create(DataModule module, Provider<Context> contextProvider) {
    return new DataModule_ProvidePreferenceHelperFactory(module, contextProvider);
  }

  public static PreferenceHelper providePreferenceHelper(DataModule instance, Context context) {
    return Preconditions.checkNotNull(instance.providePreferenceHelper(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
