/*
 * Builds SettingsPresenter instances for Dagger. It holds one javax.inject Provider for each
 * constructor argument. On each get call it takes a value from every provider and passes the
 * values, in constructor order, to newInstance. Whether those values are new objects or shared
 * ones depends on how each provider is bound.
 */
package de.teldetec.kleinanzeigen.profile.presentation.presenter;

import dagger.internal.Factory;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.gallalin.domain.ContactDeleteUseCase;
import de.teldetec.kleinanzeigen.gallalin.domain.GetContactsUseCase;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.util.Formatter;

import javax.inject.Provider;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  private final Provider<PreferenceHelper> prefHelperProvider;

  private final Provider<Formatter> formatterProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<GetContactsUseCase> getContactsUseCaseProvider;

  private final Provider<ContactDeleteUseCase> contactDeleteUseCaseProvider;

  public SettingsPresenter_Factory(Provider<PreferenceHelper> prefHelperProvider,
      Provider<Formatter> formatterProvider, Provider<Analytics> analyticsProvider,
      Provider<GetContactsUseCase> getContactsUseCaseProvider,
      Provider<ContactDeleteUseCase> contactDeleteUseCaseProvider) {
    this.prefHelperProvider = prefHelperProvider;
    this.formatterProvider = formatterProvider;
    this.analyticsProvider = analyticsProvider;
    this.getContactsUseCaseProvider = getContactsUseCaseProvider;
    this.contactDeleteUseCaseProvider = contactDeleteUseCaseProvider;
  }

  @Override
  public SettingsPresenter get() {
    // Each call constructs a new SettingsPresenter from whatever the providers return at that
    // moment.
    return newInstance(prefHelperProvider.get(), formatterProvider.get(), analyticsProvider.get(), getContactsUseCaseProvider.get(), contactDeleteUseCaseProvider.get());
  }

  /**
   * Static entry point that gives the same result as calling the constructor directly.
   */
  public static SettingsPresenter_Factory create(Provider<PreferenceHelper> prefHelperProvider,
      Provider<Formatter> formatterProvider, Provider<Analytics> analyticsProvider,
      Provider<GetContactsUseCase> getContactsUseCaseProvider,
      Provider<ContactDeleteUseCase> contactDeleteUseCaseProvider) {
    return new SettingsPresenter_Factory(prefHelperProvider, formatterProvider, analyticsProvider, getContactsUseCaseProvider, contactDeleteUseCaseProvider);
  }

  /**
   * Sits in the same package as SettingsPresenter, so it can reach that class's package-private
   * constructor.
   */
  public static SettingsPresenter newInstance(PreferenceHelper prefHelper, Formatter formatter,
      Analytics analytics, GetContactsUseCase getContactsUseCase,
      ContactDeleteUseCase contactDeleteUseCase) {
    return new SettingsPresenter(prefHelper, formatter, analytics, getContactsUseCase, contactDeleteUseCase);
  }
}
