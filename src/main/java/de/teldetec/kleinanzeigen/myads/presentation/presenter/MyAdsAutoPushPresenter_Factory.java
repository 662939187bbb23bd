/*
 * Dagger factory that builds MyAdsAutoPushPresenter from three providers. create wraps the
 * providers in a factory. Each get call pulls a value from every provider and passes them to
 * newInstance, which calls the presenter's injected constructor. The factory keeps no presenter,
 * so every get builds a new one.
 */
package de.teldetec.kleinanzeigen.myads.presentation.presenter;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.domain.paymentinfo.GetPaymentInfoUseCase;
import de.teldetec.kleinanzeigen.domain.upselloptions.GetUpsellOptionsUseCase;

import javax.inject.Provider;

public final class MyAdsAutoPushPresenter_Factory implements Factory<MyAdsAutoPushPresenter> {
  private final Provider<PreferenceHelper> prefHelperProvider;
  private final Provider<GetUpsellOptionsUseCase> getUpsellOptionsUseCaseProvider;
  private final Provider<GetPaymentInfoUseCase> getPaymentInfoUseCaseProvider;

  public MyAdsAutoPushPresenter_Factory(
      Provider<PreferenceHelper> prefHelperProvider,
      Provider<GetUpsellOptionsUseCase> getUpsellOptionsUseCaseProvider,
      Provider<GetPaymentInfoUseCase> getPaymentInfoUseCaseProvider) {  
    this.prefHelperProvider = prefHelperProvider;
    this.getUpsellOptionsUseCaseProvider = getUpsellOptionsUseCaseProvider;
    this.getPaymentInfoUseCaseProvider = getPaymentInfoUseCaseProvider;
  }

  @Override
  public MyAdsAutoPushPresenter get() {  
    // Providers are read at get time, not when the factory is built, so dependencies are resolved
    // for each presenter as it is made.
    return newInstance(prefHelperProvider.get(), getUpsellOptionsUseCaseProvider.get(), getPaymentInfoUseCaseProvider.get());
  }

  public static MyAdsAutoPushPresenter_Factory create(
      Provider<PreferenceHelper> prefHelperProvider,
      Provider<GetUpsellOptionsUseCase> getUpsellOptionsUseCaseProvider,
      Provider<GetPaymentInfoUseCase> getPaymentInfoUseCaseProvider) {  
    return new MyAdsAutoPushPresenter_Factory(prefHelperProvider, getUpsellOptionsUseCaseProvider, getPaymentInfoUseCaseProvider);
  }

  /**
   * Static path that builds a presenter from ready instances without going through providers.
   */
  public static MyAdsAutoPushPresenter newInstance(
      PreferenceHelper prefHelper,
      GetUpsellOptionsUseCase getUpsellOptionsUseCase,
      GetPaymentInfoUseCase getPaymentInfoUseCase) {
    return new MyAdsAutoPushPresenter(prefHelper, getUpsellOptionsUseCase, getPaymentInfoUseCase);
  }
}
