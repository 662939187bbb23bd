/*
 * Builds an ObserveAdUseCase for Dagger from Providers of TeldetecJsonApi, GetAccountDataUseCase
 * and SyncManager. create wraps the providers in a factory. get resolves them, and newInstance
 * passes the results to the constructor. Whether dependencies are shared across instances depends
 * on the providers, not on this class.
 */
package de.teldetec.kleinanzeigen.addetail.domain.usecase;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.gallalin.domain.GetAccountDataUseCase;
import de.teldetec.kleinanzeigen.data.persistence.SyncManager;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

public final class ObserveAdUseCase_Factory implements Factory<ObserveAdUseCase> {
  private final Provider<TeldetecJsonApi> apiProvider;

  private final Provider<GetAccountDataUseCase> getAccountDataUseCaseProvider;

  private final Provider<SyncManager> syncManagerProvider;

  /**
   * Only keeps the providers; resolving them is left to get, so building the factory never creates
   * dependencies.
   */
  public ObserveAdUseCase_Factory(
      Provider<TeldetecJsonApi> apiProvider,
      Provider<GetAccountDataUseCase> getAccountDataUseCaseProvider,
      Provider<SyncManager> syncManagerProvider) {
    this.apiProvider = apiProvider;
    this.getAccountDataUseCaseProvider = getAccountDataUseCaseProvider;
    this.syncManagerProvider = syncManagerProvider;
  }

  @Override
  public ObserveAdUseCase get() {
    // All three providers are queried on every call, in constructor-parameter order, and a new use
    // case is created each time.
    return newInstance(
        apiProvider.get(), getAccountDataUseCaseProvider.get(), syncManagerProvider.get());
  }

  public static ObserveAdUseCase_Factory create(
      Provider<TeldetecJsonApi> apiProvider,
      Provider<GetAccountDataUseCase> getAccountDataUseCaseProvider,
      Provider<SyncManager> syncManagerProvider) {
    return new ObserveAdUseCase_Factory(
        apiProvider,
        getAccountDataUseCaseProvider,
        syncManagerProvider);
  }

  /**
   * Builds the use case directly from resolved dependencies, with the same argument order as the
   * ObserveAdUseCase constructor.
   */
  public static ObserveAdUseCase newInstance(
      TeldetecJsonApi api, GetAccountDataUseCase getAccountDataUseCase, SyncManager syncManager) {
    return new ObserveAdUseCase(api, getAccountDataUseCase, syncManager);
  }
}
