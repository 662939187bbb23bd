/*
 * Builds RenewPresenter instances for Dagger from six providers. get() fetches each dependency
 * when it runs and hands them in constructor order to newInstance. create only wraps the
 * providers, and newInstance is public while the presenter's constructor is package-private, so
 * code in other packages can construct a presenter through it. The factory caches nothing: every
 * get() returns a new presenter, and any sharing implied by the presenter's scope annotation has
 * to happen outside this class.
 */
package de.teldetec.kleinanzeigen.myads.presentation.presenter;

import dagger.internal.Factory;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.domain.paymentcommit.PaymentCommitUseCase;
import de.teldetec.kleinanzeigen.domain.paymentinfo.GetPaymentInfoUseCase;
import de.teldetec.kleinanzeigen.domain.upselloptions.GetUpsellOptionsUseCase;
import de.teldetec.kleinanzeigen.myads.domain.usecase.UpdateAdUseCase;

import javax.inject.Provider;

public final class RenewPresenter_Factory implements Factory<RenewPresenter> {
  private final Provider<PreferenceHelper> prefHelperProvider;
  private final Provider<Analytics> analyticsProvider;
  private final Provider<GetUpsellOptionsUseCase> getUpsellOptionsUseCaseProvider;
  private final Provider<GetPaymentInfoUseCase> getPaymentInfoUseCaseProvider;
  private final Provider<PaymentCommitUseCase> paymentCommitUseCaseProvider;
  private final Provider<UpdateAdUseCase> updateAdUseCaseProvider;

  public RenewPresenter_Factory(
      Provider<PreferenceHelper> prefHelperProvider,
      Provider<Analytics> analyticsProvider,
      Provider<GetUpsellOptionsUseCase> getUpsellOptionsUseCaseProvider,
      Provider<GetPaymentInfoUseCase> getPaymentInfoUseCaseProvider,
      Provider<PaymentCommitUseCase> paymentCommitUseCaseProvider,
      Provider<UpdateAdUseCase> updateAdUseCaseProvider) {
    this.prefHelperProvider = prefHelperProvider;
    this.analyticsProvider = analyticsProvider;
    this.getUpsellOptionsUseCaseProvider = getUpsellOptionsUseCaseProvider;
    this.getPaymentInfoUseCaseProvider = getPaymentInfoUseCaseProvider;
    this.paymentCommitUseCaseProvider = paymentCommitUseCaseProvider;
    this.updateAdUseCaseProvider = updateAdUseCaseProvider;
  }

  @Override
  public RenewPresenter get() {
    // The arguments follow the constructor's order: preferences, analytics, upsell options,
    // payment info, payment commit, then update ad. Each provider is queried anew on every call.
    return newInstance(
        prefHelperProvider.get(),
        analyticsProvider.get(),
        getUpsellOptionsUseCaseProvider.get(),
        getPaymentInfoUseCaseProvider.get(),
        paymentCommitUseCaseProvider.get(),
        updateAdUseCaseProvider.get());
  }

  public static RenewPresenter_Factory create(
      Provider<PreferenceHelper> prefHelperProvider,
      Provider<Analytics> analyticsProvider,
      Provider<GetUpsellOptionsUseCase> getUpsellOptionsUseCaseProvider,
      Provider<GetPaymentInfoUseCase> getPaymentInfoUseCaseProvider,
      Provider<PaymentCommitUseCase> paymentCommitUseCaseProvider,
      Provider<UpdateAdUseCase> updateAdUseCaseProvider) {
    // Only stores the providers; no dependency is fetched until get() is called.
    return new RenewPresenter_Factory(
        prefHelperProvider,
        analyticsProvider,
        getUpsellOptionsUseCaseProvider,
        getPaymentInfoUseCaseProvider,
        paymentCommitUseCaseProvider,
        updateAdUseCaseProvider);
  }

  public static RenewPresenter newInstance(
      PreferenceHelper prefHelper,
      Analytics analytics,
      GetUpsellOptionsUseCase getUpsellOptionsUseCase,
      GetPaymentInfoUseCase getPaymentInfoUseCase,
      PaymentCommitUseCase paymentCommitUseCase,
      UpdateAdUseCase updateAdUseCase) {
    // Passes the values straight through in the same order, with no null checks, so whatever the
    // caller supplies reaches the presenter unchanged.
    return new RenewPresenter(
        prefHelper,
        analytics,
        getUpsellOptionsUseCase,
        getPaymentInfoUseCase,
        paymentCommitUseCase,
        updateAdUseCase);
  }
}
