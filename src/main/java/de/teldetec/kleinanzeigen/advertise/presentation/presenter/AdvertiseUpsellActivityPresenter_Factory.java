/*
 * Creates AdvertiseUpsellActivityPresenter for Dagger by passing one value from each of three
 * providers to the injected constructor. Because it holds Providers rather than values, the
 * dependencies are fetched only when get() runs, not when the factory is built.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.presenter;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.domain.paymentcommit.PaymentCommitUseCase;
import de.teldetec.kleinanzeigen.domain.paymentinfo.GetPaymentInfoUseCase;

import javax.inject.Provider;

public final class AdvertiseUpsellActivityPresenter_Factory implements Factory<AdvertiseUpsellActivityPresenter> {
  private final Provider<PreferenceHelper> prefHelperProvider;

  private final Provider<GetPaymentInfoUseCase> getPaymentInfoUseCaseProvider;

  private final Provider<PaymentCommitUseCase> paymentCommitUseCaseProvider;

  public AdvertiseUpsellActivityPresenter_Factory(
      Provider<PreferenceHelper> prefHelperProvider,
      Provider<GetPaymentInfoUseCase> getPaymentInfoUseCaseProvider,
      Provider<PaymentCommitUseCase> paymentCommitUseCaseProvider) {  
    this.prefHelperProvider = prefHelperProvider;  
    this.getPaymentInfoUseCaseProvider = getPaymentInfoUseCaseProvider;  
    this.paymentCommitUseCaseProvider = paymentCommitUseCaseProvider;  
  }

  @Override
  public AdvertiseUpsellActivityPresenter get() {  
    // Each call asks every provider once, in constructor parameter order, and returns a new
    // presenter. The factory keeps no instance, so any reuse has to come from the caller.
    return newInstance(prefHelperProvider.get(), getPaymentInfoUseCaseProvider.get(), paymentCommitUseCaseProvider.get());
  }

  public static AdvertiseUpsellActivityPresenter_Factory create(
      Provider<PreferenceHelper> prefHelperProvider,
      Provider<GetPaymentInfoUseCase> getPaymentInfoUseCaseProvider,
      Provider<PaymentCommitUseCase> paymentCommitUseCaseProvider) {  
    // Static entry point that does the same as the constructor.
    return new AdvertiseUpsellActivityPresenter_Factory(prefHelperProvider, getPaymentInfoUseCaseProvider, paymentCommitUseCaseProvider);
  }

  public static AdvertiseUpsellActivityPresenter newInstance(PreferenceHelper prefHelper,
      GetPaymentInfoUseCase getPaymentInfoUseCase, PaymentCommitUseCase paymentCommitUseCase) {  
    // Lets a caller that already holds the three dependencies build a presenter without providers.
    return new AdvertiseUpsellActivityPresenter(prefHelper, getPaymentInfoUseCase, paymentCommitUseCase);
  }
}
