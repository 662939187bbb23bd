/*
 * Creates SearchAutocompleteUseCase instances for dependency injection from an API provider and a
 * SuggestionMapper provider. get resolves both providers on every call and passes them in
 * constructor order. newInstance builds the use case from dependencies that are already resolved.
 * create wraps a new factory around the given providers.
 */
package de.teldetec.kleinanzeigen.search.domain.usecase;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.search.domain.mapper.SuggestionMapper;

import javax.inject.Provider;

public final class SearchAutocompleteUseCase_Factory implements Factory<SearchAutocompleteUseCase> {
  private final Provider<TeldetecJsonApi> apiProvider;

  private final Provider<SuggestionMapper> mapperProvider;

  public SearchAutocompleteUseCase_Factory(Provider<TeldetecJsonApi> apiProvider,
      Provider<SuggestionMapper> mapperProvider) {
    this.apiProvider = apiProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public SearchAutocompleteUseCase get() {
    return newInstance(apiProvider.get(), mapperProvider.get());
  }

  public static SearchAutocompleteUseCase_Factory create(Provider<TeldetecJsonApi> apiProvider,
      Provider<SuggestionMapper> mapperProvider) {
    return new SearchAutocompleteUseCase_Factory(apiProvider, mapperProvider);
  }

  public static SearchAutocompleteUseCase newInstance(TeldetecJsonApi api, SuggestionMapper mapper) {
    return new SearchAutocompleteUseCase(api, mapper);
  }
}
