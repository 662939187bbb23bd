/*
 * Builds ProfilePresenter instances for Dagger. get() calls the constructor with the five
 * constructor dependencies, then sets the two use-case fields through
 * ProfilePresenter_MembersInjector before returning the instance. Each get() call creates a new
 * presenter and asks every provider for a value again, so whether dependencies are shared depends
 * only on the providers.
 */
package de.teldetec.kleinanzeigen.main.presentation.presenter;

import android.content.Context;

import dagger.internal.Factory;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.gallalin.domain.AuthenticateTokenUseCase;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.persistence.SyncManager;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.domain.accountinfo.AccountInfoUseCase;

import javax.inject.Provider;

/**
 * Holds one provider per dependency: five feed the constructor, and two feed the injected fields.
 */
public final class ProfilePresenter_Factory implements Factory<ProfilePresenter> {
  private final Provider<Context> contextProvider;
  private final Provider<PreferenceHelper> preferenceHelperProvider;
  private final Provider<Analytics> analyticsProvider;
  private final Provider<TeldetecJsonApi> jsonApiProvider;
  private final Provider<SyncManager> syncManagerProvider;
  private final Provider<AccountInfoUseCase> accountInfoUseCaseProvider;
  private final Provider<AuthenticateTokenUseCase> authenticateTokenUseCaseProvider;
  
  public ProfilePresenter_Factory(Provider<Context> contextProvider, Provider<PreferenceHelper> preferenceHelperProvider, Provider<Analytics> analyticsProvider, Provider<TeldetecJsonApi> jsonApiProvider, Provider<SyncManager> syncManagerProvider, Provider<AccountInfoUseCase> accountInfoUseCaseProvider, Provider<AuthenticateTokenUseCase> authenticateTokenUseCaseProvider) {  
    this.contextProvider = contextProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.analyticsProvider = analyticsProvider;
    this.jsonApiProvider = jsonApiProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.accountInfoUseCaseProvider = accountInfoUseCaseProvider;
    this.authenticateTokenUseCaseProvider = authenticateTokenUseCaseProvider;
  }

  @Override
  public ProfilePresenter get() {  
    // The constructor runs first, so the use-case fields are still null during it; both are
    // assigned before the instance is returned.
    ProfilePresenter instance = newInstance(contextProvider.get(), preferenceHelperProvider.get(), analyticsProvider.get(), jsonApiProvider.get(), syncManagerProvider.get());
    ProfilePresenter_MembersInjector.injectAccountInfoUseCase(instance, accountInfoUseCaseProvider.get());
    ProfilePresenter_MembersInjector.injectAuthenticateTokenUseCase(instance, authenticateTokenUseCaseProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; no dependency is resolved until get() is called.
   */
  public static ProfilePresenter_Factory create(Provider<Context> contextProvider, Provider<PreferenceHelper> preferenceHelperProvider, Provider<Analytics> analyticsProvider, Provider<TeldetecJsonApi> jsonApiProvider, Provider<SyncManager> syncManagerProvider, Provider<AccountInfoUseCase> accountInfoUseCaseProvider, Provider<AuthenticateTokenUseCase> authenticateTokenUseCaseProvider) {  
    return new ProfilePresenter_Factory(contextProvider, preferenceHelperProvider, analyticsProvider, jsonApiProvider, syncManagerProvider, accountInfoUseCaseProvider, authenticateTokenUseCaseProvider);
  }

  public static ProfilePresenter newInstance(Context context, PreferenceHelper prefHelper, Analytics analytics, TeldetecJsonApi jsonApi, SyncManager syncManager) {  
    return new ProfilePresenter(context, prefHelper, analytics, jsonApi, syncManager);
  }
}
