/*
 * Builds LoadAlbumsUseCase instances for the dependency graph: get asks the context provider on
 * every call and returns a new use case each time, while the static methods build one from a
 * provider or from a plain context.
 */
package de.teldetec.kleinanzeigen.multipicturechooser.domain.usecase;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadAlbumsUseCase_Factory implements Factory<LoadAlbumsUseCase> {
  private final Provider<Context> appContextProvider;

  public LoadAlbumsUseCase_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public LoadAlbumsUseCase get() {
    return provideInstance(appContextProvider);
  }

  public static LoadAlbumsUseCase provideInstance(
      Provider<Context> appContextProvider) {
    return new LoadAlbumsUseCase(appContextProvider.get());
  }

  public static LoadAlbumsUseCase_Factory create(
      Provider<Context> appContextProvider) {
    return new LoadAlbumsUseCase_Factory(appContextProvider);
  }

  /**
   * Skips the provider and wraps the given context directly.
   */
  public static LoadAlbumsUseCase newLoadAlbumsUseCase(Context appContext) {
    return new LoadAlbumsUseCase(appContext);
  }
}
