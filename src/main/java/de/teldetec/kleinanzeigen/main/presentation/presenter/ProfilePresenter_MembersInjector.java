/*
 * Assigns ProfilePresenter's two @Inject use-case fields after construction. injectMembers takes
 * one value from each provider and assigns it. The static inject methods make the same assignment
 * for a given value, and ProfilePresenter_Factory calls them.
 */
package de.teldetec.kleinanzeigen.main.presentation.presenter;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.gallalin.domain.AuthenticateTokenUseCase;
import de.teldetec.kleinanzeigen.domain.accountinfo.AccountInfoUseCase;

import javax.inject.Provider;

public final class ProfilePresenter_MembersInjector implements MembersInjector<ProfilePresenter> {
  private final Provider<AccountInfoUseCase> accountInfoUseCaseProvider;
  private final Provider<AuthenticateTokenUseCase> authenticateTokenUseCaseProvider;
  
  public ProfilePresenter_MembersInjector(Provider<AccountInfoUseCase> accountInfoUseCaseProvider, Provider<AuthenticateTokenUseCase> authenticateTokenUseCaseProvider) {  
    this.accountInfoUseCaseProvider = accountInfoUseCaseProvider;
    this.authenticateTokenUseCaseProvider = authenticateTokenUseCaseProvider;
  }

  public static MembersInjector<ProfilePresenter> create(Provider<AccountInfoUseCase> accountInfoUseCaseProvider, Provider<AuthenticateTokenUseCase> authenticateTokenUseCaseProvider) {  
    return new ProfilePresenter_MembersInjector(accountInfoUseCaseProvider, authenticateTokenUseCaseProvider);
  }

  @Override
  public void injectMembers(ProfilePresenter instance) {  
    injectAccountInfoUseCase(instance, accountInfoUseCaseProvider.get());
    injectAuthenticateTokenUseCase(instance, authenticateTokenUseCaseProvider.get());
  }

  /**
   * Direct assignment works because the field is package-private and this class is in the
   * presenter's package.
   */
  public static void injectAccountInfoUseCase(ProfilePresenter instance, AccountInfoUseCase accountInfoUseCase) {  
    instance.accountInfoUseCase = accountInfoUseCase;
  }

  public static void injectAuthenticateTokenUseCase(ProfilePresenter instance, AuthenticateTokenUseCase authenticateTokenUseCase) {  
    instance.authenticateTokenUseCase = authenticateTokenUseCase;
  }
}
