/*
 * Adapts ApplicationModule.provideFormatter to a Factory: get() takes the application Context from
 * its provider and asks the module for a Formatter.
 */
package de.teldetec.kleinanzeigen;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.teldetec.kleinanzeigen.util.Formatter;

import javax.inject.Provider;

public final class ApplicationModule_ProvideFormatterFactory
    implements Factory<Formatter> {
  private final ApplicationModule module;

  /**
   * The Context provider is asked on each get(), not at construction.
   */
  private final Provider<Context> appContextProvider;

  public ApplicationModule_ProvideFormatterFactory(
      ApplicationModule module, Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public Formatter get() {
    // Runs the module on every call without caching; checkNotNull rejects a null Formatter with a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideFormatter(appContextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideFormatterFactory create(
      ApplicationModule module, Provider<Context> appContextProvider) {
    // Same result as the public constructor.
    return new ApplicationModule_ProvideFormatterFactory(module, appContextProvider);
  }

  /** Proxies {@link ApplicationModule#provideFormatter(Context)}. */
  public static Formatter provideFormatter(ApplicationModule instance, Context appContext) {
    // Takes a ready Context instead of a provider and applies the same null check.
    return Preconditions.checkNotNull(
        instance.provideFormatter(appContext),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
