/*
 * Builds and wires the phone verification dependency graph on top of an ApplicationComponent. The
 * Builder must receive that parent before build(). The constructor then runs initialize, which
 * turns the parent's preference helper and API into providers, then chains them into use-case
 * factories and a memoized presenter provider. inject(activity) is the only entry point; it hands
 * each activity injected by one component instance the same presenter.
 */
package de.teldetec.kleinanzeigen.phoneverification.presentation.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import de.teldetec.kleinanzeigen.ApplicationComponent;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.phoneverification.domain.usecase.PhoneVerificationSendCodeUseCase;
import de.teldetec.kleinanzeigen.phoneverification.domain.usecase.PhoneVerificationSendCodeUseCase_Factory;
import de.teldetec.kleinanzeigen.phoneverification.domain.usecase.PhoneVerificationVerifyCodeUseCase;
import de.teldetec.kleinanzeigen.phoneverification.domain.usecase.PhoneVerificationVerifyCodeUseCase_Factory;
import de.teldetec.kleinanzeigen.phoneverification.presentation.presenter.PhoneVerificationPresenter;
import de.teldetec.kleinanzeigen.phoneverification.presentation.presenter.PhoneVerificationPresenter_Factory;
import de.teldetec.kleinanzeigen.phoneverification.presentation.view.activity.PhoneVerificationActivity;
import de.teldetec.kleinanzeigen.phoneverification.presentation.view.activity.PhoneVerificationActivity_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerPhoneVerificationComponent implements PhoneVerificationComponent {
  private Provider<PreferenceHelper> prefHelperProvider;

  private Provider<TeldetecJsonApi> teldetecJsonApiProvider;

  private Provider<PhoneVerificationSendCodeUseCase> phoneVerificationSendCodeUseCaseProvider;

  private Provider<PhoneVerificationVerifyCodeUseCase> phoneVerificationVerifyCodeUseCaseProvider;

  private Provider<PhoneVerificationPresenter> phoneVerificationPresenterProvider;

  private DaggerPhoneVerificationComponent(ApplicationComponent applicationComponentParam) {

    initialize(applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Order matters here. Each factory captures the provider field as it stands when create runs, so
  // the API provider must be assigned before the use-case factories, and those before the
  // presenter.
  private void initialize(final ApplicationComponent applicationComponentParam) {
    this.prefHelperProvider = new PrefHelperProvider(applicationComponentParam);
    this.teldetecJsonApiProvider = new TeldetecJsonApiProvider(applicationComponentParam);
    // Neither use-case provider caches; each get() builds a new instance.
    this.phoneVerificationSendCodeUseCaseProvider = PhoneVerificationSendCodeUseCase_Factory.create(teldetecJsonApiProvider);
    this.phoneVerificationVerifyCodeUseCaseProvider = PhoneVerificationVerifyCodeUseCase_Factory.create(teldetecJsonApiProvider);
    // DoubleCheck creates the presenter on the first get() and returns that same object
    // afterwards, using double-checked locking. A second inject call on this component therefore
    // receives the existing presenter.
    this.phoneVerificationPresenterProvider = DoubleCheck.provider(PhoneVerificationPresenter_Factory.create(prefHelperProvider, phoneVerificationSendCodeUseCaseProvider, phoneVerificationVerifyCodeUseCaseProvider));
  }

  @Override
  public void inject(PhoneVerificationActivity activity) {
    injectPhoneVerificationActivity(activity);
  }

  private PhoneVerificationActivity injectPhoneVerificationActivity(
      PhoneVerificationActivity instance) {
    // The first activity injected is when the presenter gets created, at the earliest.
    PhoneVerificationActivity_MembersInjector.injectPresenter(instance, phoneVerificationPresenterProvider.get());
    return instance;
  }

  // Collects the single required parent before the component is built.
  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // A null argument fails at once with a NullPointerException rather than at build time.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public PhoneVerificationComponent build() {
      // Throws IllegalStateException if applicationComponent(...) was never called.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerPhoneVerificationComponent(applicationComponent);
    }
  }

  // Forwards to the parent on every get() without caching. A null from prefHelper() raises a
  // NullPointerException with the given message.
  private static class PrefHelperProvider implements Provider<PreferenceHelper> {
    private final ApplicationComponent applicationComponent;

    PrefHelperProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PreferenceHelper get() {
      return Preconditions.checkNotNull(applicationComponent.prefHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Same pattern for the API client: it is looked up from the parent each time and rejected if
  // null.
  private static class TeldetecJsonApiProvider implements Provider<TeldetecJsonApi> {
    private final ApplicationComponent applicationComponent;

    TeldetecJsonApiProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public TeldetecJsonApi get() {
      return Preconditions.checkNotNull(applicationComponent.teldetecJsonApi(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
