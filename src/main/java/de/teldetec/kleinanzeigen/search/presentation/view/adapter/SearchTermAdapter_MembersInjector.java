/*
 * Injects SearchTermAdapter's autocomplete use case through Dagger's MembersInjector. create wraps
 * a provider in an injector. injectMembers asks the provider for a value on each call and passes
 * it to injectAutocompleteUseCase.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.adapter;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.search.domain.usecase.SearchAutocompleteUseCase;

import javax.inject.Provider;

public final class SearchTermAdapter_MembersInjector
        implements MembersInjector<SearchTermAdapter> {
    private final Provider<SearchAutocompleteUseCase> autocompleteUseCaseProvider;

    public SearchTermAdapter_MembersInjector(
            Provider<SearchAutocompleteUseCase> autocompleteUseCaseProvider) {
        
        this.autocompleteUseCaseProvider = autocompleteUseCaseProvider;
    }

    public static MembersInjector<SearchTermAdapter> create(
            Provider<SearchAutocompleteUseCase> autocompleteUseCaseProvider) {
        return new SearchTermAdapter_MembersInjector(autocompleteUseCaseProvider);
    }

    @Override
    public void injectMembers(SearchTermAdapter instance) {
        injectAutocompleteUseCase(instance, autocompleteUseCaseProvider.get());
    }

    /**
     * This is static so it can set the field without an injector instance. It works only because
     * the field is non-private and in the same package.
     */
    public static void injectAutocompleteUseCase(
            SearchTermAdapter instance, SearchAutocompleteUseCase autocompleteUseCase) {
        instance.autocompleteUseCase = autocompleteUseCase;
    }
}
