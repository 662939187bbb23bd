/*
 * Builds LoginPresenter objects for Dagger from nine providers. Each get call asks every provider
 * for a value at that moment and passes them to newInstance in the order of LoginPresenter's
 * constructor. create wraps a set of providers in a factory, and newInstance is the static path
 * that calls the constructor directly. Adding or reordering constructor parameters means matching
 * the fields, both parameter lists and both call sites here.
 */
package de.teldetec.kleinanzeigen.login.presentation.presenter;

import dagger.internal.Factory;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.gallalin.domain.AuthenticateEmailUseCase;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.persistence.SyncManager;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.domain.authentication.SendPasswordUseCase;
import de.teldetec.kleinanzeigen.domain.registration.SaveRegistrationUseCase;
import de.teldetec.kleinanzeigen.libs.Mivevel;
import de.teldetec.kleinanzeigen.maintenance.domain.usecase.GetMaintenanceUseCase;

import javax.inject.Provider;

/**
 * Holds only providers; nothing is resolved until get is called.
 */
public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  /**
   * Each provider field is resolved once per get call, so a presenter gets whatever the provider
   * returns at that moment, whether a shared or a new object.
   */
  private final Provider<Analytics> analyticsProvider;

  private final Provider<PreferenceHelper> prefHelperProvider;

  private final Provider<SyncManager> syncManagerProvider;

  private final Provider<TeldetecJsonApi> jsonApiProvider;

  private final Provider<Mivevel> mivevelProvider;

  private final Provider<GetMaintenanceUseCase> getMaintenanceUseCaseProvider;

  private final Provider<AuthenticateEmailUseCase> authenticateEmailUseCaseProvider;

  private final Provider<SendPasswordUseCase> sendPasswordUseCaseProvider;

  private final Provider<SaveRegistrationUseCase> saveRegistrationUseCaseProvider;

  /**
   * Stores the providers unchanged and resolves none of them here.
   */
  public LoginPresenter_Factory(
      Provider<Analytics> analyticsProvider,
      Provider<PreferenceHelper> prefHelperProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<TeldetecJsonApi> jsonApiProvider,
      Provider<Mivevel> mivevelProvider,
      Provider<GetMaintenanceUseCase> getMaintenanceUseCaseProvider,
      Provider<AuthenticateEmailUseCase> authenticateEmailUseCaseProvider,
      Provider<SendPasswordUseCase> sendPasswordUseCaseProvider,
      Provider<SaveRegistrationUseCase> saveRegistrationUseCaseProvider) {
    this.analyticsProvider = analyticsProvider;
    this.prefHelperProvider = prefHelperProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.jsonApiProvider = jsonApiProvider;
    this.mivevelProvider = mivevelProvider;
    this.getMaintenanceUseCaseProvider = getMaintenanceUseCaseProvider;
    this.authenticateEmailUseCaseProvider = authenticateEmailUseCaseProvider;
    this.sendPasswordUseCaseProvider = sendPasswordUseCaseProvider;
    this.saveRegistrationUseCaseProvider = saveRegistrationUseCaseProvider;
  }

  @Override
  public LoginPresenter get() {
    // The argument order must match newInstance's parameter order, which follows LoginPresenter's
    // constructor.
    return newInstance(
        analyticsProvider.get(),
        prefHelperProvider.get(),
        syncManagerProvider.get(),
        jsonApiProvider.get(),
        mivevelProvider.get(),
        getMaintenanceUseCaseProvider.get(),
        authenticateEmailUseCaseProvider.get(),
        sendPasswordUseCaseProvider.get(),
        saveRegistrationUseCaseProvider.get());
  }

  /**
   * Static entry point that wraps the given providers in a new factory, doing nothing more than
   * the constructor.
   */
  public static LoginPresenter_Factory create(
      Provider<Analytics> analyticsProvider,
      Provider<PreferenceHelper> prefHelperProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<TeldetecJsonApi> jsonApiProvider,
      Provider<Mivevel> mivevelProvider,
      Provider<GetMaintenanceUseCase> getMaintenanceUseCaseProvider,
      Provider<AuthenticateEmailUseCase> authenticateEmailUseCaseProvider,
      Provider<SendPasswordUseCase> sendPasswordUseCaseProvider,
      Provider<SaveRegistrationUseCase> saveRegistrationUseCaseProvider) {
    return new LoginPresenter_Factory(
        analyticsProvider,
        prefHelperProvider,
        syncManagerProvider,
        jsonApiProvider,
        mivevelProvider,
        getMaintenanceUseCaseProvider,
        authenticateEmailUseCaseProvider,
        sendPasswordUseCaseProvider,
        saveRegistrationUseCaseProvider);
  }

  public static LoginPresenter newInstance(Analytics analytics, PreferenceHelper prefHelper, SyncManager syncManager, TeldetecJsonApi jsonApi, Mivevel mivevel, GetMaintenanceUseCase getMaintenanceUseCase, AuthenticateEmailUseCase authenticateEmailUseCase, SendPasswordUseCase sendPasswordUseCase, SaveRegistrationUseCase saveRegistrationUseCase) {
    return new LoginPresenter(analytics, prefHelper, syncManager, jsonApi, mivevel, getMaintenanceUseCase, authenticateEmailUseCase, sendPasswordUseCase, saveRegistrationUseCase);
  }
}
