/*
 * Fills the two search use-case fields of an AbstractSearchResultsPresenter. It takes a value from
 * each Provider when injectMembers is called and assigns the fields through the static inject
 * methods. Those methods write the fields directly, so the fields must be visible from this
 * package.
 */
package de.teldetec.kleinanzeigen.main.presentation.presenter;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.search.domain.usecase.DeleteSearchUseCase;
import de.teldetec.kleinanzeigen.search.domain.usecase.StoreSearchUseCase;

import javax.inject.Provider;

public final class AbstractSearchResultsPresenter_MembersInjector
    implements MembersInjector<AbstractSearchResultsPresenter> {
  private final Provider<StoreSearchUseCase> storeSearchUseCaseProvider;

  private final Provider<DeleteSearchUseCase> deleteSearchUseCaseProvider;

  public AbstractSearchResultsPresenter_MembersInjector(
      Provider<StoreSearchUseCase> storeSearchUseCaseProvider,
      Provider<DeleteSearchUseCase> deleteSearchUseCaseProvider) {
    this.storeSearchUseCaseProvider = storeSearchUseCaseProvider;
    this.deleteSearchUseCaseProvider = deleteSearchUseCaseProvider;
  }

  /**
   * Static factory matching the constructor, so callers can build an injector from the two
   * providers alone.
   */
  public static MembersInjector<AbstractSearchResultsPresenter> create(
      Provider<StoreSearchUseCase> storeSearchUseCaseProvider,
      Provider<DeleteSearchUseCase> deleteSearchUseCaseProvider) {
    return new AbstractSearchResultsPresenter_MembersInjector(
        storeSearchUseCaseProvider, deleteSearchUseCaseProvider);
  }

  @Override
  public void injectMembers(AbstractSearchResultsPresenter instance) {
    // Each injection calls get on both providers. Whether that yields a new instance depends on
    // the provider.
    injectStoreSearchUseCase(instance, storeSearchUseCaseProvider.get());
    injectDeleteSearchUseCase(instance, deleteSearchUseCaseProvider.get());
  }

  /**
   * Usable on its own to set a single field without the providers.
   */
  public static void injectStoreSearchUseCase(
      AbstractSearchResultsPresenter instance, StoreSearchUseCase storeSearchUseCase) {
    instance.storeSearchUseCase = storeSearchUseCase;
  }

  public static void injectDeleteSearchUseCase(
      AbstractSearchResultsPresenter instance, DeleteSearchUseCase deleteSearchUseCase) {
    instance.deleteSearchUseCase = deleteSearchUseCase;
  }
}
