/*
 * Wires the presenters for three profile screens (phone number edit, settings, address) from
 * objects exposed by an ApplicationComponent, then sets each screen's presenter field. The Builder
 * must receive a non-null ApplicationComponent before build(). The constructor runs initialize
 * once, which links provider objects without creating anything yet. Application-level objects are
 * fetched lazily through small adapter providers that reject null. Each presenter is wrapped in
 * DoubleCheck, so one component instance hands the same presenter to every activity it injects.
 * Use cases are unwrapped, so a new one is built each time a presenter is created.
 */
package de.teldetec.kleinanzeigen.profile.presentation.component;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.ApplicationComponent;
import de.teldetec.kleinanzeigen.gallalin.data.entity.mapper.ContactMapper_Factory;
import de.teldetec.kleinanzeigen.gallalin.domain.ContactDeleteUseCase;
import de.teldetec.kleinanzeigen.gallalin.domain.ContactDeleteUseCase_Factory;
import de.teldetec.kleinanzeigen.gallalin.domain.ContactEditUseCase;
import de.teldetec.kleinanzeigen.gallalin.domain.ContactEditUseCase_Factory;
import de.teldetec.kleinanzeigen.gallalin.domain.ContactNewUseCase;
import de.teldetec.kleinanzeigen.gallalin.domain.ContactNewUseCase_Factory;
import de.teldetec.kleinanzeigen.gallalin.domain.GetContactsUseCase;
import de.teldetec.kleinanzeigen.gallalin.domain.GetContactsUseCase_Factory;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.location.domain.GeoInformationTransformer_Factory;
import de.teldetec.kleinanzeigen.location.domain.GeoInformationUseCase;
import de.teldetec.kleinanzeigen.location.domain.GeoInformationUseCase_Factory;
import de.teldetec.kleinanzeigen.profile.presentation.presenter.AddressPresenter;
import de.teldetec.kleinanzeigen.profile.presentation.presenter.AddressPresenter_Factory;
import de.teldetec.kleinanzeigen.profile.presentation.presenter.PhoneNumberEditPresenter;
import de.teldetec.kleinanzeigen.profile.presentation.presenter.PhoneNumberEditPresenter_Factory;
import de.teldetec.kleinanzeigen.profile.presentation.presenter.SettingsPresenter;
import de.teldetec.kleinanzeigen.profile.presentation.presenter.SettingsPresenter_Factory;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.AddressActivity;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.AddressActivity_MembersInjector;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.PhoneNumberEditActivity;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.PhoneNumberEditActivity_MembersInjector;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.SettingsActivity;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.SettingsActivity_MembersInjector;
import de.teldetec.kleinanzeigen.util.Formatter;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerProfileComponent implements ProfileComponent {
  /**
   * Provider fields are written only by initialize during construction, and never changed
   * afterwards. They cannot be final because Java allows final fields to be assigned only in a
   * constructor or initializer, not in a called method.
   */
  private Provider<PreferenceHelper> prefHelperProvider;

  private Provider<Formatter> formatterProvider;

  private Provider<TeldetecJsonApi> teldetecJsonApiProvider;

  private Provider<ContactEditUseCase> contactEditUseCaseProvider;

  private Provider<ContactNewUseCase> contactNewUseCaseProvider;

  /**
   * Holds a DoubleCheck-wrapped provider, so the first get() builds the presenter and later calls
   * return that same instance.
   */
  private Provider<PhoneNumberEditPresenter> phoneNumberEditPresenterProvider;

  private Provider<Analytics> newAnalyticsProvider;

  private Provider<GetContactsUseCase> getContactsUseCaseProvider;

  private Provider<ContactDeleteUseCase> contactDeleteUseCaseProvider;

  private Provider<SettingsPresenter> settingsPresenterProvider;

  private Provider<Context> appContextProvider;

  private Provider<GeoInformationUseCase> geoInformationUseCaseProvider;

  private Provider<AddressPresenter> addressPresenterProvider;

  private DaggerProfileComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider field is assigned before it is passed to a factory, or the
   * factory would capture null. For example, teldetecJsonApiProvider must come before the four
   * contact use cases, and appContextProvider before geoInformationUseCaseProvider.
   */
  @SuppressWarnings("MethodLength")
  private void initialize(final Builder builder) {
    // The adapter providers only store the ApplicationComponent reference; the component's methods
    // are called later, on each get().
    this.prefHelperProvider =
        new de_teldetec_kleinanzeigen_ApplicationComponent_prefHelper(builder.applicationComponent);
    this.formatterProvider =
        new de_teldetec_kleinanzeigen_ApplicationComponent_formatter(builder.applicationComponent);
    this.teldetecJsonApiProvider =
        new de_teldetec_kleinanzeigen_ApplicationComponent_teldetecJsonApi(builder.applicationComponent);
    // Unwrapped factory: each get() builds a new use case. All four contact use cases share
    // teldetecJsonApiProvider, which must already be assigned here.
    this.contactEditUseCaseProvider =
        ContactEditUseCase_Factory.create(teldetecJsonApiProvider, ContactMapper_Factory.create());
    this.contactNewUseCaseProvider =
        ContactNewUseCase_Factory.create(teldetecJsonApiProvider, ContactMapper_Factory.create());
    // DoubleCheck makes this presenter a single instance per component. Its four inputs must be
    // assigned above, or the factory would capture null.
    this.phoneNumberEditPresenterProvider =
        DoubleCheck.provider(
            PhoneNumberEditPresenter_Factory.create(
                prefHelperProvider,
                formatterProvider,
                contactEditUseCaseProvider,
                contactNewUseCaseProvider));
    // newAnalyticsProvider is read by both the settings and the address presenters, so it must
    // precede both.
    this.newAnalyticsProvider =
        new de_teldetec_kleinanzeigen_ApplicationComponent_newAnalytics(builder.applicationComponent);
    this.getContactsUseCaseProvider =
        GetContactsUseCase_Factory.create(teldetecJsonApiProvider, ContactMapper_Factory.create());
    // Unlike the other contact use cases, this factory takes no mapper, only the API provider.
    this.contactDeleteUseCaseProvider = ContactDeleteUseCase_Factory.create(teldetecJsonApiProvider);
    this.settingsPresenterProvider =
        DoubleCheck.provider(
            SettingsPresenter_Factory.create(
                prefHelperProvider,
                formatterProvider,
                newAnalyticsProvider,
                getContactsUseCaseProvider,
                contactDeleteUseCaseProvider));
    // appContextProvider is used only by the geo information use case below.
    this.appContextProvider =
        new de_teldetec_kleinanzeigen_ApplicationComponent_appContext(builder.applicationComponent);
    this.geoInformationUseCaseProvider =
        GeoInformationUseCase_Factory.create(
            appContextProvider, GeoInformationTransformer_Factory.create(), teldetecJsonApiProvider);
    // The address presenter is assigned last because it depends on prefHelperProvider,
    // newAnalyticsProvider and geoInformationUseCaseProvider, all assigned earlier.
    this.addressPresenterProvider =
        DoubleCheck.provider(
            AddressPresenter_Factory.create(
                prefHelperProvider, newAnalyticsProvider, geoInformationUseCaseProvider));
  }

  /**
   * Each public inject overload delegates to a private helper that sets the activity's presenter.
   * Java picks the overload from the argument's static type.
   */
  @Override
  public void inject(PhoneNumberEditActivity phoneNumberEditActivity) {
    injectPhoneNumberEditActivity(phoneNumberEditActivity);
  }

  @Override
  public void inject(SettingsActivity settingsActivity) {
    injectSettingsActivity(settingsActivity);
  }

  @Override
  public void inject(AddressActivity addressActivity) {
    injectAddressActivity(addressActivity);
  }

  private PhoneNumberEditActivity injectPhoneNumberEditActivity(
      PhoneNumberEditActivity instance) {
    // The first call builds the presenter through the DoubleCheck chain; injecting a second
    // PhoneNumberEditActivity with this component gives it the same presenter object.
    PhoneNumberEditActivity_MembersInjector.injectPresenter(instance, phoneNumberEditPresenterProvider.get());
    return instance;
  }

  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
    // SettingsActivity receives the single settings presenter held by this component.
    SettingsActivity_MembersInjector.injectPresenter(instance, settingsPresenterProvider.get());
    return instance;
  }

  private AddressActivity injectAddressActivity(AddressActivity instance) {
    // AddressActivity receives the single address presenter held by this component.
    AddressActivity_MembersInjector.injectPresenter(instance, addressPresenterProvider.get());
    return instance;
  }

  /**
   * Collects the one required dependency. The private constructor means instances come only from
   * builder().
   */
  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * If applicationComponent(...) was never called, build() throws IllegalStateException naming
     * ApplicationComponent. Each call creates a separate component with its own presenter
     * instances.
     */
    public ProfileComponent build() {
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerProfileComponent(this);
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // A null argument fails here with NullPointerException, so the null check in build() only
      // catches the case where the setter was never called.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Adapter from one ApplicationComponent method to Provider. No value is cached: every get()
   * calls the component again.
   */
  private static class de_teldetec_kleinanzeigen_ApplicationComponent_prefHelper implements Provider<PreferenceHelper> {
    private final ApplicationComponent applicationComponent;

    de_teldetec_kleinanzeigen_ApplicationComponent_prefHelper(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PreferenceHelper get() {
      // A null result from the application component becomes a NullPointerException with this
      // message, rather than a null injected into a presenter.
      return Preconditions.checkNotNull(applicationComponent.prefHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern as the preference adapter, for the formatter.
   */
  private static class de_teldetec_kleinanzeigen_ApplicationComponent_formatter implements Provider<Formatter> {
    private final ApplicationComponent applicationComponent;

    de_teldetec_kleinanzeigen_ApplicationComponent_formatter(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Formatter get() {
      return Preconditions.checkNotNull(applicationComponent.formatter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern, for the JSON API used by every contact and geo use case.
   */
  private static class de_teldetec_kleinanzeigen_ApplicationComponent_teldetecJsonApi implements Provider<TeldetecJsonApi> {
    private final ApplicationComponent applicationComponent;

    de_teldetec_kleinanzeigen_ApplicationComponent_teldetecJsonApi(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public TeldetecJsonApi get() {
      return Preconditions.checkNotNull(applicationComponent.teldetecJsonApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern, for the analytics object.
   */
  private static class de_teldetec_kleinanzeigen_ApplicationComponent_newAnalytics implements Provider<Analytics> {
    private final ApplicationComponent applicationComponent;

    de_teldetec_kleinanzeigen_ApplicationComponent_newAnalytics(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Analytics get() {
      return Preconditions.checkNotNull(applicationComponent.newAnalytics(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern, for the application context.
   */
  private static class de_teldetec_kleinanzeigen_ApplicationComponent_appContext implements Provider<Context> {
    private final ApplicationComponent applicationComponent;

    de_teldetec_kleinanzeigen_ApplicationComponent_appContext(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(applicationComponent.appContext(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
