/*
 * Fills the seven injected fields of FacebookLoginController from Dagger providers. The
 * constructor or create captures one Provider per dependency. injectMembers then asks each
 * provider for an instance and assigns it through the matching static inject method. The fields
 * are written directly, so they must stay non-private and in this package.
 */
package de.teldetec.kleinanzeigen.libs.facebook;

import dagger.MembersInjector;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.gallalin.domain.AuthenticateFacebookUseCase;
import de.teldetec.kleinanzeigen.gallalin.domain.CustomerExistsUseCase;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.persistence.SyncManager;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.maintenance.domain.usecase.GetMaintenanceUseCase;

import javax.inject.Provider;

public final class FacebookLoginController_MembersInjector implements MembersInjector<FacebookLoginController> {
  private final Provider<TeldetecJsonApi> jsonApiProvider;
  private final Provider<SyncManager> syncManagerProvider;
  private final Provider<PreferenceHelper> mPrefHelperProvider;
  private final Provider<AuthenticateFacebookUseCase> authenticateFacebookUseCaseProvider;
  private final Provider<CustomerExistsUseCase> customerExistsUseCaseProvider;
  private final Provider<GetMaintenanceUseCase> getMaintenanceUseCaseProvider;
  private final Provider<Analytics> analyticsProvider;

  /**
   * Stores the providers without calling them; no dependency instance is obtained until
   * injectMembers runs.
   */
  public FacebookLoginController_MembersInjector(Provider<TeldetecJsonApi> jsonApiProvider, Provider<SyncManager> syncManagerProvider, Provider<PreferenceHelper> mPrefHelperProvider, Provider<AuthenticateFacebookUseCase> authenticateFacebookUseCaseProvider, Provider<CustomerExistsUseCase> customerExistsUseCaseProvider, Provider<GetMaintenanceUseCase> getMaintenanceUseCaseProvider, Provider<Analytics> analyticsProvider) {  
    this.jsonApiProvider = jsonApiProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.mPrefHelperProvider = mPrefHelperProvider;
    this.authenticateFacebookUseCaseProvider = authenticateFacebookUseCaseProvider;
    this.customerExistsUseCaseProvider = customerExistsUseCaseProvider;
    this.getMaintenanceUseCaseProvider = getMaintenanceUseCaseProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<FacebookLoginController> create(Provider<TeldetecJsonApi> jsonApiProvider, Provider<SyncManager> syncManagerProvider, Provider<PreferenceHelper> mPrefHelperProvider, Provider<AuthenticateFacebookUseCase> authenticateFacebookUseCaseProvider, Provider<CustomerExistsUseCase> customerExistsUseCaseProvider, Provider<GetMaintenanceUseCase> getMaintenanceUseCaseProvider, Provider<Analytics> analyticsProvider) {  
      return new FacebookLoginController_MembersInjector(jsonApiProvider, syncManagerProvider, mPrefHelperProvider, authenticateFacebookUseCaseProvider, customerExistsUseCaseProvider, getMaintenanceUseCaseProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(FacebookLoginController instance) {
    injectJsonApi(instance, jsonApiProvider.get());
    injectSyncManager(instance, syncManagerProvider.get());
    injectMPrefHelper(instance, mPrefHelperProvider.get());
    injectAuthenticateFacebookUseCase(instance, authenticateFacebookUseCaseProvider.get());
    injectCustomerExistsUseCase(instance, customerExistsUseCaseProvider.get());
    injectGetMaintenanceUseCase(instance, getMaintenanceUseCaseProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Each static setter assigns one field directly and can be used without building the injector.
   */
  public static void injectJsonApi(FacebookLoginController instance, TeldetecJsonApi jsonApi) {
    instance.jsonApi = jsonApi;
  }

  public static void injectSyncManager(FacebookLoginController instance, SyncManager syncManager) {
    instance.syncManager = syncManager;
  }

  public static void injectMPrefHelper(FacebookLoginController instance, PreferenceHelper mPrefHelper) {
    instance.mPrefHelper = mPrefHelper;
  }

  public static void injectAuthenticateFacebookUseCase(FacebookLoginController instance, AuthenticateFacebookUseCase authenticateFacebookUseCase) {
    instance.authenticateFacebookUseCase = authenticateFacebookUseCase;
  }

  public static void injectCustomerExistsUseCase(FacebookLoginController instance, CustomerExistsUseCase customerExistsUseCase) {
    instance.customerExistsUseCase = customerExistsUseCase;
  }

  public static void injectGetMaintenanceUseCase(FacebookLoginController instance, GetMaintenanceUseCase getMaintenanceUseCase) {
    instance.getMaintenanceUseCase = getMaintenanceUseCase;
  }

  public static void injectAnalytics(FacebookLoginController instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
