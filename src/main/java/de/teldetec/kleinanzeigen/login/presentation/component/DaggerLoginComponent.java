/*
 * Builds the login dependency graph on top of an ApplicationComponent. Shared services come from
 * that component through small delegating providers, four use cases are built from factories over
 * the JSON API provider, and one LoginPresenter per component is created lazily. Call builder(),
 * supply the application component, call build(), then inject a LoginActivity to hand it the
 * presenter. The three fragment inject methods satisfy the interface but set nothing.
 */
package de.teldetec.kleinanzeigen.login.presentation.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.ApplicationComponent;
import de.teldetec.kleinanzeigen.gallalin.domain.AuthenticateEmailUseCase;
import de.teldetec.kleinanzeigen.gallalin.domain.AuthenticateEmailUseCase_Factory;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.persistence.SyncManager;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.domain.authentication.SendPasswordTransformer_Factory;
import de.teldetec.kleinanzeigen.domain.authentication.SendPasswordUseCase;
import de.teldetec.kleinanzeigen.domain.authentication.SendPasswordUseCase_Factory;
import de.teldetec.kleinanzeigen.domain.registration.SaveRegistrationTransformer_Factory;
import de.teldetec.kleinanzeigen.domain.registration.SaveRegistrationUseCase;
import de.teldetec.kleinanzeigen.domain.registration.SaveRegistrationUseCase_Factory;
import de.teldetec.kleinanzeigen.libs.Mivevel;
import de.teldetec.kleinanzeigen.login.presentation.presenter.LoginPresenter;
import de.teldetec.kleinanzeigen.login.presentation.presenter.LoginPresenter_Factory;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity_MembersInjector;
import de.teldetec.kleinanzeigen.login.presentation.view.fragment.LoginFragment;
import de.teldetec.kleinanzeigen.login.presentation.view.fragment.RegistrationFragment;
import de.teldetec.kleinanzeigen.login.presentation.view.fragment.TermsFragment;
import de.teldetec.kleinanzeigen.maintenance.data.entity.mapper.MaintenanceMapper_Factory;
import de.teldetec.kleinanzeigen.maintenance.domain.usecase.GetMaintenanceUseCase;
import de.teldetec.kleinanzeigen.maintenance.domain.usecase.GetMaintenanceUseCase_Factory;

import javax.inject.Provider;

public final class DaggerLoginComponent implements LoginComponent {
  /**
   * Each provider field is assigned once in initialize and never reassigned; a provider only
   * fetches or creates its value when get() is called.
   */
  private Provider<Analytics> newAnalyticsProvider;

  private Provider<PreferenceHelper> prefHelperProvider;

  private Provider<SyncManager> syncManagerProvider;

  private Provider<TeldetecJsonApi> teldetecJsonApiProvider;

  private Provider<Mivevel> mivevelProvider;

  private Provider<GetMaintenanceUseCase> getMaintenanceUseCaseProvider;

  private Provider<AuthenticateEmailUseCase> authenticateEmailUseCaseProvider;

  private Provider<SendPasswordUseCase> sendPasswordUseCaseProvider;

  private Provider<SaveRegistrationUseCase> saveRegistrationUseCaseProvider;

  private Provider<LoginPresenter> loginPresenterProvider;

  private DaggerLoginComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the JSON API provider must exist before the use-case factories that take it,
   * and every use-case provider must exist before the presenter factory that combines them.
   */
  private void initialize(final Builder builder) {
    this.newAnalyticsProvider = new AnalyticsProvider(builder.applicationComponent);
    this.prefHelperProvider = new PreferenceHelperProvider(builder.applicationComponent);
    this.syncManagerProvider = new SyncManagerProvider(builder.applicationComponent);
    this.teldetecJsonApiProvider = new TeldetecJsonApiProvider(builder.applicationComponent);
    this.mivevelProvider = new MivevelProvider(builder.applicationComponent);
    // Unscoped, so each get() builds a new use case from a fresh mapper and the API.
    this.getMaintenanceUseCaseProvider =
        GetMaintenanceUseCase_Factory.create(
            MaintenanceMapper_Factory.create(), teldetecJsonApiProvider);
    this.authenticateEmailUseCaseProvider =
        AuthenticateEmailUseCase_Factory.create(teldetecJsonApiProvider);
    this.sendPasswordUseCaseProvider =
        SendPasswordUseCase_Factory.create(
            SendPasswordTransformer_Factory.create(), teldetecJsonApiProvider);
    this.saveRegistrationUseCaseProvider =
        SaveRegistrationUseCase_Factory.create(
            SaveRegistrationTransformer_Factory.create(), teldetecJsonApiProvider);
    // DoubleCheck keeps the first presenter it builds, so repeated activity injections through the
    // same component share one LoginPresenter instead of each getting a new one.
    this.loginPresenterProvider =
        DoubleCheck.provider(
            LoginPresenter_Factory.create(
                newAnalyticsProvider,
                prefHelperProvider,
                syncManagerProvider,
                teldetecJsonApiProvider,
                mivevelProvider,
                getMaintenanceUseCaseProvider,
                authenticateEmailUseCaseProvider,
                sendPasswordUseCaseProvider,
                saveRegistrationUseCaseProvider));
  }

  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  @Override
  public void inject(LoginFragment fragment) {}

  @Override
  public void inject(RegistrationFragment fragment) {}

  @Override
  public void inject(TermsFragment fragment) {}

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    // The first get() call here is what builds the presenter; later injections reuse it.
    LoginActivity_MembersInjector.injectPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  /**
   * Each get() forwards to the application component; a null answer fails at once with a
   * NullPointerException carrying the given message instead of reaching the presenter.
   */
  private static class AnalyticsProvider implements Provider<Analytics> {
    private final ApplicationComponent applicationComponent;

    AnalyticsProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Analytics get() {
      return Preconditions.checkNotNull(
          applicationComponent.newAnalytics(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PreferenceHelperProvider implements Provider<PreferenceHelper> {
    private final ApplicationComponent applicationComponent;

    PreferenceHelperProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PreferenceHelper get() {
      return Preconditions.checkNotNull(
          applicationComponent.prefHelper(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SyncManagerProvider implements Provider<SyncManager> {
    private final ApplicationComponent applicationComponent;

    SyncManagerProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SyncManager get() {
      return Preconditions.checkNotNull(
          applicationComponent.syncManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The provider shared by all four use cases and by the presenter.
   */
  private static class TeldetecJsonApiProvider implements Provider<TeldetecJsonApi> {
    private final ApplicationComponent applicationComponent;

    TeldetecJsonApiProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public TeldetecJsonApi get() {
      return Preconditions.checkNotNull(
          applicationComponent.teldetecJsonApi(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class MivevelProvider implements Provider<Mivevel> {
    private final ApplicationComponent applicationComponent;

    MivevelProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Mivevel get() {
      return Preconditions.checkNotNull(
          applicationComponent.mivevel(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Holds the single required dependency until build().
   */
  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public LoginComponent build() {
      // Throws IllegalStateException if applicationComponent was never set.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerLoginComponent(this);
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Rejects null at once; a later call replaces the component set earlier.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
