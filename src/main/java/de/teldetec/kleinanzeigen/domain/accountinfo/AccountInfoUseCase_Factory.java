/*
 * Builds AccountInfoUseCase objects from two providers, one for the transformer and one for the
 * JSON API. Each get call fetches values from both providers and hands them to newInstance, so
 * whether instances are shared depends on the providers' scope.
 */
package de.teldetec.kleinanzeigen.domain.accountinfo;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

public final class AccountInfoUseCase_Factory implements Factory<AccountInfoUseCase> {
  private final Provider<AccountInfoTransformer> transformerProvider;
  private final Provider<TeldetecJsonApi> apiProvider;

  public AccountInfoUseCase_Factory(Provider<AccountInfoTransformer> transformerProvider, Provider<TeldetecJsonApi> apiProvider) {  
    this.transformerProvider = transformerProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public AccountInfoUseCase get() {  
    return newInstance(transformerProvider.get(), apiProvider.get());
  }

  public static AccountInfoUseCase_Factory create(Provider<AccountInfoTransformer> transformerProvider, Provider<TeldetecJsonApi> apiProvider) {  
    return new AccountInfoUseCase_Factory(transformerProvider, apiProvider);
  }

  /**
   * Can be called without a factory to construct the use case from dependencies already at hand.
   */
  public static AccountInfoUseCase newInstance(AccountInfoTransformer transformer, TeldetecJsonApi api) {  
    return new AccountInfoUseCase(transformer, api);
  }
}
