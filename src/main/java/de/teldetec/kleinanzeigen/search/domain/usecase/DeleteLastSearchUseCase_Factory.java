/*
 * Builds DeleteLastSearchUseCase instances for dependency injection. The Context is resolved from
 * its provider on every get call, and create returns a new factory around the given provider each
 * time.
 */
package de.teldetec.kleinanzeigen.search.domain.usecase;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteLastSearchUseCase_Factory implements Factory<DeleteLastSearchUseCase> {
  private final Provider<Context> contextProvider;

  public DeleteLastSearchUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeleteLastSearchUseCase get() {
    return newInstance(contextProvider.get());
  }

  public static DeleteLastSearchUseCase_Factory create(Provider<Context> contextProvider) {
    return new DeleteLastSearchUseCase_Factory(contextProvider);
  }

  public static DeleteLastSearchUseCase newInstance(Context context) {
    return new DeleteLastSearchUseCase(context);
  }
}
