/*
 * Builds GetLastSearchesUseCase instances for dependency injection. The Context is resolved from
 * its provider on every get call, and create returns a new factory around the given provider each
 * time.
 */
package de.teldetec.kleinanzeigen.search.domain.usecase;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetLastSearchesUseCase_Factory implements Factory<GetLastSearchesUseCase> {
  private final Provider<Context> contextProvider;

  public GetLastSearchesUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GetLastSearchesUseCase get() {
    return newInstance(contextProvider.get());
  }

  public static GetLastSearchesUseCase_Factory create(Provider<Context> contextProvider) {
    return new GetLastSearchesUseCase_Factory(contextProvider);
  }

  public static GetLastSearchesUseCase newInstance(Context context) {
    return new GetLastSearchesUseCase(context);
  }
}
