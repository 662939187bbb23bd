/*
 * Dagger factory for MyAdsPaymentPresenter. create stores the two providers, and each get pulls
 * current values from them and passes them through newInstance to the injected constructor, so
 * every get call yields a new presenter.
 */
package de.teldetec.kleinanzeigen.myads.presentation.presenter;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.domain.paymentcommit.PaymentCommitUseCase;

import javax.inject.Provider;

public final class MyAdsPaymentPresenter_Factory implements Factory<MyAdsPaymentPresenter> {
  private final Provider<PreferenceHelper> prefHelperProvider;
  private final Provider<PaymentCommitUseCase> paymentCommitUseCaseProvider;

  public MyAdsPaymentPresenter_Factory(
      Provider<PreferenceHelper> prefHelperProvider,
      Provider<PaymentCommitUseCase> paymentCommitUseCaseProvider) {  
    this.prefHelperProvider = prefHelperProvider;
    this.paymentCommitUseCaseProvider = paymentCommitUseCaseProvider;
  }

  @Override
  public MyAdsPaymentPresenter get() {  
    // No EventBus provider is needed, because the presenter fetches the default bus itself in its
    // constructor.
    return newInstance(prefHelperProvider.get(), paymentCommitUseCaseProvider.get());
  }

  public static MyAdsPaymentPresenter_Factory create(
      Provider<PreferenceHelper> prefHelperProvider,
      Provider<PaymentCommitUseCase> paymentCommitUseCaseProvider) {  
    return new MyAdsPaymentPresenter_Factory(prefHelperProvider, paymentCommitUseCaseProvider);
  }

  public static MyAdsPaymentPresenter newInstance(
      PreferenceHelper prefHelper,
      PaymentCommitUseCase paymentCommitUseCase) {
    return new MyAdsPaymentPresenter(prefHelper, paymentCommitUseCase);
  }
}
