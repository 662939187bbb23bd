/*
 * Builds AdvertiseAutopushActivityPresenter objects for Dagger's dependency graph. It holds one
 * Provider per constructor dependency: preferences, payment info lookup, payment commit and
 * autopush action. Each get() pulls a value from all four providers and hands them to newInstance.
 * Whether a dependency is shared or created fresh per presenter is therefore decided by the
 * providers passed to create, not by this class. The static newInstance builds a presenter
 * directly from values that are already resolved.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.presenter;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.domain.paymentcommit.PaymentCommitUseCase;
import de.teldetec.kleinanzeigen.domain.paymentinfo.GetPaymentInfoUseCase;
import de.teldetec.kleinanzeigen.myads.domain.usecase.AutoPushActionUseCase;

import javax.inject.Provider;

public final class AdvertiseAutopushActivityPresenter_Factory implements Factory<AdvertiseAutopushActivityPresenter> {
  private final Provider<PreferenceHelper> prefHelperProvider;

  private final Provider<GetPaymentInfoUseCase> getPaymentInfoUseCaseProvider;

  private final Provider<PaymentCommitUseCase> paymentCommitUseCaseProvider;

  private final Provider<AutoPushActionUseCase> autoPushActionUseCaseProvider;

  public AdvertiseAutopushActivityPresenter_Factory(
      Provider<PreferenceHelper> prefHelperProvider,
      Provider<GetPaymentInfoUseCase> getPaymentInfoUseCaseProvider,
      Provider<PaymentCommitUseCase> paymentCommitUseCaseProvider,
      Provider<AutoPushActionUseCase> autoPushActionUseCaseProvider) {
    this.prefHelperProvider = prefHelperProvider;
    this.getPaymentInfoUseCaseProvider = getPaymentInfoUseCaseProvider;
    this.paymentCommitUseCaseProvider = paymentCommitUseCaseProvider;
    this.autoPushActionUseCaseProvider = autoPushActionUseCaseProvider;
  }

  @Override
  public AdvertiseAutopushActivityPresenter get() {
    // Provider values are fetched on every call, in the same order as the presenter's constructor
    // parameters, so each get() yields a new presenter.
    return newInstance(
        prefHelperProvider.get(),
        getPaymentInfoUseCaseProvider.get(),
        paymentCommitUseCaseProvider.get(),
        autoPushActionUseCaseProvider.get());
  }

  /**
   * Wraps the given providers without calling them; no dependency is resolved until get() runs.
   */
  public static AdvertiseAutopushActivityPresenter_Factory create(
      Provider<PreferenceHelper> prefHelperProvider,
      Provider<GetPaymentInfoUseCase> getPaymentInfoUseCaseProvider,
      Provider<PaymentCommitUseCase> paymentCommitUseCaseProvider,
      Provider<AutoPushActionUseCase> autoPushActionUseCaseProvider) {
    return new AdvertiseAutopushActivityPresenter_Factory(
        prefHelperProvider,
        getPaymentInfoUseCaseProvider,
        paymentCommitUseCaseProvider,
        autoPushActionUseCaseProvider);
  }

  /**
   * Passes the four dependencies straight to the constructor; callers must supply them in this
   * parameter order.
   */
  public static AdvertiseAutopushActivityPresenter newInstance(PreferenceHelper prefHelper, GetPaymentInfoUseCase getPaymentInfoUseCase, PaymentCommitUseCase paymentCommitUseCase, AutoPushActionUseCase autoPushActionUseCase) {
    return new AdvertiseAutopushActivityPresenter(prefHelper, getPaymentInfoUseCase, paymentCommitUseCase, autoPushActionUseCase);
  }
}
