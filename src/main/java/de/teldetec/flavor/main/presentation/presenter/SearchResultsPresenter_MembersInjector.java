/*
 * Fills the two use-case fields of an existing SearchResultsPresenter, resolving each provider at
 * the time of injection. It hands the work to the members injector of
 * AbstractSearchResultsPresenter, where the fields are declared.
 */
package de.teldetec.flavor.main.presentation.presenter;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.main.presentation.presenter.AbstractSearchResultsPresenter_MembersInjector;
import de.teldetec.kleinanzeigen.search.domain.usecase.DeleteSearchUseCase;
import de.teldetec.kleinanzeigen.search.domain.usecase.StoreSearchUseCase;

import javax.inject.Provider;

public final class SearchResultsPresenter_MembersInjector
    implements MembersInjector<SearchResultsPresenter> {
  private final Provider<StoreSearchUseCase> storeSearchUseCaseProvider;

  private final Provider<DeleteSearchUseCase> deleteSearchUseCaseProvider;

  public SearchResultsPresenter_MembersInjector(
      Provider<StoreSearchUseCase> storeSearchUseCaseProvider,
      Provider<DeleteSearchUseCase> deleteSearchUseCaseProvider) {
    this.storeSearchUseCaseProvider = storeSearchUseCaseProvider;
    this.deleteSearchUseCaseProvider = deleteSearchUseCaseProvider;
  }

  /**
   * Returns an injector holding the two providers unresolved.
   */
  public static MembersInjector<SearchResultsPresenter> create(
      Provider<StoreSearchUseCase> storeSearchUseCaseProvider,
      Provider<DeleteSearchUseCase> deleteSearchUseCaseProvider) {
    return new SearchResultsPresenter_MembersInjector(
        storeSearchUseCaseProvider, deleteSearchUseCaseProvider);
  }

  @Override
  public void injectMembers(SearchResultsPresenter instance) {
    // Resolves each provider on every call and sets the store-search field before the
    // delete-search field.
    AbstractSearchResultsPresenter_MembersInjector.injectStoreSearchUseCase(
        instance, storeSearchUseCaseProvider.get());
    AbstractSearchResultsPresenter_MembersInjector.injectDeleteSearchUseCase(
        instance, deleteSearchUseCaseProvider.get());
  }
}
