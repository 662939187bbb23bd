/*
 * Builds GetSavedSearchesUseCase instances for Dagger. get() asks the Context provider for a
 * Context on every call and passes it through provideInstance, so each call returns a new use
 * case; create wraps a provider, while newGetSavedSearchesUseCase builds straight from a given
 * Context.
 */
package de.teldetec.kleinanzeigen.search.domain.usecase;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSavedSearchesUseCase_Factory implements Factory<GetSavedSearchesUseCase> {
  private final Provider<Context> contextProvider;

  public GetSavedSearchesUseCase_Factory(Provider<Context> contextProvider) { 
    this.contextProvider = contextProvider;
  }

  @Override
  public GetSavedSearchesUseCase get() {  
    return provideInstance(contextProvider);
  }

  public static GetSavedSearchesUseCase provideInstance(Provider<Context> contextProvider) {
    return new GetSavedSearchesUseCase(contextProvider.get());
  }

  public static GetSavedSearchesUseCase_Factory create(Provider<Context> contextProvider) {
    return new GetSavedSearchesUseCase_Factory(contextProvider);
  }

  public static GetSavedSearchesUseCase newGetSavedSearchesUseCase(Context context) {
    return new GetSavedSearchesUseCase(context);
  }
}
