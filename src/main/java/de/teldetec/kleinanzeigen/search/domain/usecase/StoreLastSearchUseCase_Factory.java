/*
 * Supplies StoreLastSearchUseCase instances for Dagger: the factory holds one Provider per
 * constructor argument, and get() asks each provider for a value and passes the results to the
 * constructor through newInstance. Nothing is cached here, so each get() call yields a new use
 * case built from whatever the providers return at that moment.
 */
package de.teldetec.kleinanzeigen.search.domain.usecase;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreLastSearchUseCase_Factory implements Factory<StoreLastSearchUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<GetLastSearchesUseCase> getLastSearchesUseCaseProvider;

  private final Provider<DeleteLastSearchUseCase> deleteLastSearchUseCaseProvider;

  public StoreLastSearchUseCase_Factory(
      Provider<Context> contextProvider,
      Provider<GetLastSearchesUseCase> getLastSearchesUseCaseProvider,
      Provider<DeleteLastSearchUseCase> deleteLastSearchUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.getLastSearchesUseCaseProvider = getLastSearchesUseCaseProvider;
    this.deleteLastSearchUseCaseProvider = deleteLastSearchUseCaseProvider;
  }

  @Override
  public StoreLastSearchUseCase get() {
    return newInstance(
        contextProvider.get(),
        getLastSearchesUseCaseProvider.get(),
        deleteLastSearchUseCaseProvider.get());
  }

  /**
   * Only wraps the providers; none of them is queried until get() runs.
   */
  public static StoreLastSearchUseCase_Factory create(
      Provider<Context> contextProvider,
      Provider<GetLastSearchesUseCase> getLastSearchesUseCaseProvider,
      Provider<DeleteLastSearchUseCase> deleteLastSearchUseCaseProvider) {
    return new StoreLastSearchUseCase_Factory(
        contextProvider, getLastSearchesUseCaseProvider, deleteLastSearchUseCaseProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build the use case directly, without
   * going through providers.
   */
  public static StoreLastSearchUseCase newInstance(
      Context context,
      GetLastSearchesUseCase getLastSearchesUseCase,
      DeleteLastSearchUseCase deleteLastSearchUseCase) {
    return new StoreLastSearchUseCase(
        context, getLastSearchesUseCase, deleteLastSearchUseCase);
  }
}
