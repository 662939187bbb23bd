/*
 * Writes seven dependencies into LoginEmailActivity's package-visible fields. The constructor or
 * create stores one Provider per dependency. Each injectMembers call then asks every provider for
 * a value and passes it to a static setter that assigns one field directly. The activity must
 * exist before injection, and its fields hold whatever the providers return; whether that is a
 * fresh or a shared object depends on how each provider was built.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import dagger.MembersInjector;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.gallalin.domain.AuthenticateEmailUseCase;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.persistence.SyncManager;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.domain.authentication.SendPasswordUseCase;
import de.teldetec.kleinanzeigen.maintenance.domain.usecase.GetMaintenanceUseCase;

import javax.inject.Provider;

public final class LoginEmailActivity_MembersInjector
    implements MembersInjector<LoginEmailActivity> {
  /**
   * The provider itself is kept rather than its value, so each injectMembers call asks it again
   * instead of reusing an earlier result.
   */
  private final Provider<SyncManager> syncManagerProvider;

  private final Provider<SendPasswordUseCase> sendPasswordUseCaseProvider;

  private final Provider<AuthenticateEmailUseCase> authenticateEmailUseCaseProvider;

  private final Provider<GetMaintenanceUseCase> getMaintenanceUseCaseProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<TeldetecJsonApi> jsonApiProvider;

  private final Provider<PreferenceHelper> prefHelperProvider;

  public LoginEmailActivity_MembersInjector(Provider<SyncManager> syncManagerProvider,
      Provider<SendPasswordUseCase> sendPasswordUseCaseProvider,
      Provider<AuthenticateEmailUseCase> authenticateEmailUseCaseProvider,
      Provider<GetMaintenanceUseCase> getMaintenanceUseCaseProvider,
      Provider<Analytics> analyticsProvider, Provider<TeldetecJsonApi> jsonApiProvider,
      Provider<PreferenceHelper> prefHelperProvider) {
    this.syncManagerProvider = syncManagerProvider;
    this.sendPasswordUseCaseProvider = sendPasswordUseCaseProvider;
    this.authenticateEmailUseCaseProvider = authenticateEmailUseCaseProvider;
    this.getMaintenanceUseCaseProvider = getMaintenanceUseCaseProvider;
    this.analyticsProvider = analyticsProvider;
    this.jsonApiProvider = jsonApiProvider;
    this.prefHelperProvider = prefHelperProvider;
  }

  /**
   * Static factory returning the same injector the constructor builds; it adds no checks or
   * caching.
   */
  public static MembersInjector<LoginEmailActivity> create(
      Provider<SyncManager> syncManagerProvider,
      Provider<SendPasswordUseCase> sendPasswordUseCaseProvider,
      Provider<AuthenticateEmailUseCase> authenticateEmailUseCaseProvider,
      Provider<GetMaintenanceUseCase> getMaintenanceUseCaseProvider,
      Provider<Analytics> analyticsProvider, Provider<TeldetecJsonApi> jsonApiProvider,
      Provider<PreferenceHelper> prefHelperProvider) {
    return new LoginEmailActivity_MembersInjector(syncManagerProvider, sendPasswordUseCaseProvider, authenticateEmailUseCaseProvider, getMaintenanceUseCaseProvider, analyticsProvider, jsonApiProvider, prefHelperProvider);
  }

  /**
   * Fetches and assigns one dependency at a time in field order; if a provider's get throws, the
   * remaining fields stay unset for this instance.
   */
  @Override
  public void injectMembers(LoginEmailActivity instance) {
    injectSyncManager(instance, syncManagerProvider.get());
    injectSendPasswordUseCase(instance, sendPasswordUseCaseProvider.get());
    injectAuthenticateEmailUseCase(instance, authenticateEmailUseCaseProvider.get());
    injectGetMaintenanceUseCase(instance, getMaintenanceUseCaseProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectJsonApi(instance, jsonApiProvider.get());
    injectPrefHelper(instance, prefHelperProvider.get());
  }

  /**
   * Each static setter assigns a single field with no null check, so it can also replace one
   * dependency without touching the other six.
   */
  public static void injectSyncManager(LoginEmailActivity instance, SyncManager syncManager) {
    instance.syncManager = syncManager;
  }

  public static void injectSendPasswordUseCase(LoginEmailActivity instance,
      SendPasswordUseCase sendPasswordUseCase) {
    instance.sendPasswordUseCase = sendPasswordUseCase;
  }

  public static void injectAuthenticateEmailUseCase(LoginEmailActivity instance,
      AuthenticateEmailUseCase authenticateEmailUseCase) {
    instance.authenticateEmailUseCase = authenticateEmailUseCase;
  }

  public static void injectGetMaintenanceUseCase(LoginEmailActivity instance,
      GetMaintenanceUseCase getMaintenanceUseCase) {
    instance.getMaintenanceUseCase = getMaintenanceUseCase;
  }

  public static void injectAnalytics(LoginEmailActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectJsonApi(LoginEmailActivity instance, TeldetecJsonApi jsonApi) {
    instance.jsonApi = jsonApi;
  }

  public static void injectPrefHelper(LoginEmailActivity instance, PreferenceHelper prefHelper) {
    instance.prefHelper = prefHelper;
  }
}
