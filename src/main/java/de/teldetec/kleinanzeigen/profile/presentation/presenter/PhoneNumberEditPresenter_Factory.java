/*
 * Builds PhoneNumberEditPresenter instances from four Providers, one for each constructor
 * argument. The instance get() pulls a fresh value from every provider on each call and passes
 * them to newInstance. The static create only wraps the providers into a factory, and newInstance
 * calls the constructor directly. Nothing is cached here, so every get() call gives a new
 * presenter object. Each provider is read only when get() runs, never when the factory is built.
 */
package de.teldetec.kleinanzeigen.profile.presentation.presenter;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.gallalin.domain.ContactEditUseCase;
import de.teldetec.kleinanzeigen.gallalin.domain.ContactNewUseCase;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.util.Formatter;

import javax.inject.Provider;

/**
 * Holds one Provider for each PhoneNumberEditPresenter constructor parameter, in the same order.
 */
public final class PhoneNumberEditPresenter_Factory implements Factory<PhoneNumberEditPresenter> {
  private final Provider<PreferenceHelper> prefHelperProvider;

  private final Provider<Formatter> formatterProvider;

  private final Provider<ContactEditUseCase> contactEditUseCaseProvider;

  private final Provider<ContactNewUseCase> contactNewUseCaseProvider;

  public PhoneNumberEditPresenter_Factory(
      Provider<PreferenceHelper> prefHelperProvider,
      Provider<Formatter> formatterProvider,
      Provider<ContactEditUseCase> contactEditUseCaseProvider,
      Provider<ContactNewUseCase> contactNewUseCaseProvider) {
    this.prefHelperProvider = prefHelperProvider;
    this.formatterProvider = formatterProvider;
    this.contactEditUseCaseProvider = contactEditUseCaseProvider;
    this.contactNewUseCaseProvider = contactNewUseCaseProvider;
  }

  @Override
  public PhoneNumberEditPresenter get() {
    // The provider values are passed in the order the constructor declares them: preferences,
    // formatter, edit use case, new use case.
    return newInstance(
        prefHelperProvider.get(),
        formatterProvider.get(),
        contactEditUseCaseProvider.get(),
        contactNewUseCaseProvider.get());
  }

  /**
   * Static way to build the factory; it does not call any provider.
   */
  public static PhoneNumberEditPresenter_Factory create(
      Provider<PreferenceHelper> prefHelperProvider,
      Provider<Formatter> formatterProvider,
      Provider<ContactEditUseCase> contactEditUseCaseProvider,
      Provider<ContactNewUseCase> contactNewUseCaseProvider) {
    return new PhoneNumberEditPresenter_Factory(
        prefHelperProvider, formatterProvider, contactEditUseCaseProvider, contactNewUseCaseProvider);
  }

  /** Proxies {@link PhoneNumberEditPresenter#PhoneNumberEditPresenter(PreferenceHelper, Formatter, ContactEditUseCase, ContactNewUseCase)}. */
  public static PhoneNumberEditPresenter newInstance(
      PreferenceHelper prefHelper,
      Formatter formatter,
      ContactEditUseCase contactEditUseCase,
      ContactNewUseCase contactNewUseCase) {
    // The PhoneNumberEditPresenter constructor has no access modifier, so this public method lets
    // callers outside the package still build an instance.
    return new PhoneNumberEditPresenter(prefHelper, formatter, contactEditUseCase, contactNewUseCase);
  }
}
