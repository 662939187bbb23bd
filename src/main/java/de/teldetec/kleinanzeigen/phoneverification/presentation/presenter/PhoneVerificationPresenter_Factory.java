/*
 * Dagger factory for PhoneVerificationPresenter. It holds three providers and, on each get(),
 * takes one value from each and passes them to newInstance, which calls the package-private
 * injected constructor. create only wraps the providers in a new factory.
 */
package de.teldetec.kleinanzeigen.phoneverification.presentation.presenter;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.phoneverification.domain.usecase.PhoneVerificationSendCodeUseCase;
import de.teldetec.kleinanzeigen.phoneverification.domain.usecase.PhoneVerificationVerifyCodeUseCase;

import javax.inject.Provider;

public final class PhoneVerificationPresenter_Factory implements Factory<PhoneVerificationPresenter> {
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private final Provider<PhoneVerificationSendCodeUseCase> sendCodeUseCaseProvider;

  private final Provider<PhoneVerificationVerifyCodeUseCase> verifyCodeUseCaseProvider;

  public PhoneVerificationPresenter_Factory(Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<PhoneVerificationSendCodeUseCase> sendCodeUseCaseProvider,
      Provider<PhoneVerificationVerifyCodeUseCase> verifyCodeUseCaseProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.sendCodeUseCaseProvider = sendCodeUseCaseProvider;
    this.verifyCodeUseCaseProvider = verifyCodeUseCaseProvider;
  }

  @Override
  public PhoneVerificationPresenter get() {
    // Each call asks every provider again, so what is shared between presenters depends on how
    // those providers are bound.
    return newInstance(preferenceHelperProvider.get(), sendCodeUseCaseProvider.get(), verifyCodeUseCaseProvider.get());
  }

  public static PhoneVerificationPresenter_Factory create(
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<PhoneVerificationSendCodeUseCase> sendCodeUseCaseProvider,
      Provider<PhoneVerificationVerifyCodeUseCase> verifyCodeUseCaseProvider) {
    return new PhoneVerificationPresenter_Factory(preferenceHelperProvider, sendCodeUseCaseProvider, verifyCodeUseCaseProvider);
  }

  /**
   * Static path to the package-private constructor, usable by generated code that already has the
   * three dependencies.
   */
  public static PhoneVerificationPresenter newInstance(PreferenceHelper preferenceHelper,
      PhoneVerificationSendCodeUseCase sendCodeUseCase,
      PhoneVerificationVerifyCodeUseCase verifyCodeUseCase) {
    return new PhoneVerificationPresenter(preferenceHelper, sendCodeUseCase, verifyCodeUseCase);
  }
}
